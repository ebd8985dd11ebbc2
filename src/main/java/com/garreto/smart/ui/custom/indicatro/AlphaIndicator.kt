/*
 * Horizontal strip whose children act as page tabs. The child whose index matches the selected
 * page is fully opaque and marked selected, while the rest drop to half alpha. It follows a bound
 * ViewPager through a page listener and sends child clicks to that pager.
 */
package com.garreto.smart.ui.custom.indicatro

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * 底部导航指示器：横向排列的子 View（每个对应 ViewPager 的一页），选中的一项不透明、其它半透明。
 * [setViewPager] 绑定后点击子项切换页面，翻页时跟随选中。
 */
class AlphaIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        LinearLayout(context, attrs) {
    private var viewPager: ViewPager? = null

    private val pageListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            select(position)
        }
    }

    init {
        orientation = HORIZONTAL
    }

    fun setViewPager(viewPager: ViewPager?) {
        // Unhooks the previous pager so it no longer drives the highlight.
        this.viewPager?.removeOnPageChangeListener(pageListener)
        this.viewPager = viewPager
        if (viewPager == null) return
        viewPager.addOnPageChangeListener(pageListener)
        // Only children present now get click handlers, so add them before binding.
        for (i in 0 until childCount) {
            getChildAt(i).setOnClickListener { viewPager.setCurrentItem(i, false) }
        }
        select(viewPager.currentItem)
    }

    /** 选中第 [index] 项并切到对应页面 */
    fun setCurrentItem(index: Int) {
        viewPager?.setCurrentItem(index, false)
        select(index)
    }

    /** 所有项恢复为未选中状态 */
    fun resetState() {
        // -1 matches no child index, so every child is dimmed.
        select(-1)
    }

    private fun select(index: Int) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.alpha = if (i == index) 1f else UNSELECTED_ALPHA
            child.isSelected = i == index
        }
    }

    companion object {
        private const val UNSELECTED_ALPHA = 0.5f
    }
}
