/*
 * Coordinates a RecyclerView with an enclosing pull-to-refresh layout and a NoScrollViewPager. On
 * touch down it disables refresh when the list is not at its top and locks pager swiping. On up or
 * cancel it re-enables refresh and restores the pager's earlier lock state. When canScroll is
 * false the list neither intercepts nor handles touches, so they go to its parents.
 */
package com.garreto.smart.ui.custom

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.MotionEvent
import com.garreto.smart.ui.custom.viewpager.NoScrollViewPager
import me.dkzwm.widget.srl.SmoothRefreshLayout

/**
 * 嵌在下拉刷新和 ViewPager 里的 RecyclerView：
 * 手指按在列表上时，列表不在顶部则暂停下拉刷新（[setRefresh]），并锁住外层 ViewPager 的翻页（[viewPaper]），
 * 抬起后恢复；[canScroll] 为 false 时列表自己不滚动，手势交给外层（如 NestedScrollView）。
 */
class ScrollRecycleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        RecyclerView(context, attrs) {
    var canScroll = true

    private var refresh: SmoothRefreshLayout? = null
    var viewPaper: NoScrollViewPager? = null
    private var pagerWasNoScroll = false

    fun setRefresh(refresh: SmoothRefreshLayout?) {
        this.refresh = refresh
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // canScrollVertically(-1) is true while content remains above, so refresh can only
                // start from the top of the list.
                refresh?.setDisableRefresh(canScrollVertically(-1))
                viewPaper?.let {
                    // The earlier lock state is saved so that a pager that was already locked
                    // stays locked after release.
                    pagerWasNoScroll = it.isNoScroll()
                    it.setNoScroll(true)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                refresh?.setDisableRefresh(false)
                viewPaper?.setNoScroll(pagerWasNoScroll)
            }
        }
        // The touch still reaches RecyclerView after this, including when canScroll is false.
        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean = canScroll && super.onInterceptTouchEvent(e)

    override fun onTouchEvent(e: MotionEvent): Boolean = canScroll && super.onTouchEvent(e)
}
