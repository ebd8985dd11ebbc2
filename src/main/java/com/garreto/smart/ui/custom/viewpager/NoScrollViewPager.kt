/*
 * ViewPager with a switch for swipe gestures. While noScroll is true, both touch hooks return
 * false without running ViewPager's own handling, so swipes neither intercept nor move pages and
 * page changes must come from code.
 */
package com.garreto.smart.ui.custom.viewpager

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.MotionEvent

/**
 * 可禁止手势滑动的 ViewPager：[setNoScroll] 为 true 时不响应左右滑动，只能通过 setCurrentItem 切换页面。
 */
open class NoScrollViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        ViewPager(context, attrs) {
    private var noScroll = false

    fun setNoScroll(noScroll: Boolean) {
        this.noScroll = noScroll
    }

    fun isNoScroll(): Boolean = noScroll

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = !noScroll && super.onInterceptTouchEvent(ev)

    override fun onTouchEvent(ev: MotionEvent): Boolean = !noScroll && super.onTouchEvent(ev)
}
