package com.garreto.smart.ui.custom

import android.content.Context
import android.support.v7.widget.GridLayoutManager

/**
 * 量出全部行的 GridLayoutManager：RecyclerView 高度为 wrap_content 时按所有行的总高度测量，
 * 用于嵌在 ScrollView 里的网格（调用方通常再关闭它自身的滚动）。
 */
open class FullyGridLayoutManager(context: Context?, spanCount: Int) : GridLayoutManager(context, spanCount)
