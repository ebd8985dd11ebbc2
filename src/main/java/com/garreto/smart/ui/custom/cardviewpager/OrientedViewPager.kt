package com.garreto.smart.ui.custom.cardviewpager

import android.content.Context
import android.util.AttributeSet
import com.garreto.smart.ui.custom.viewpager.NoScrollViewPager

/**
 * 遥控器卡片页使用的 ViewPager（横向翻页）；继承 [NoScrollViewPager]，可用 setNoScroll 锁定手势翻页。
 */
class OrientedViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        NoScrollViewPager(context, attrs)
