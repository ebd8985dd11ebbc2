package com.garreto.smart.ui.custom

import android.content.Context
import android.support.v7.widget.LinearLayoutManager

/**
 * 量出全部条目的 LinearLayoutManager：RecyclerView 高度为 wrap_content 时按所有条目的总高度测量，
 * 用于嵌在 ScrollView 里的列表（调用方通常再关闭它自身的滚动）。
 */
open class FullLinearLayout(context: Context?, orientation: Int) :
        LinearLayoutManager(context, orientation, false)
