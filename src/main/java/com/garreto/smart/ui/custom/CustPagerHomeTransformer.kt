/*
 * Transforms each `ViewPager` page from its position: the position is clamped to [-1, 1], then
 * scale, alpha and the shift toward the centre change linearly with its distance from the current
 * page.
 */
package com.garreto.smart.ui.custom

import android.content.Context
import android.support.v4.view.ViewPager
import android.view.View

/**
 * 首页摄像头卡片的翻页效果：当前页原大，两侧的页缩小、变淡并向中间靠拢（露出一部分）。
 */
class CustPagerHomeTransformer(context: Context?) : ViewPager.PageTransformer {
    private val peek: Float = (context?.resources?.displayMetrics?.density ?: 1f) * 30

    override fun transformPage(page: View, position: Float) {
        // Example: position 0.5 gives scale 1 - 0.5*0.15 = 0.925, alpha 1 - 0.5*0.4 = 0.8 and
        // translationX -15 dp. Pages beyond ±1 keep the values for ±1.
        val p = Math.max(-1f, Math.min(1f, position))
        val scale = 1 - Math.abs(p) * (1 - MIN_SCALE)
        page.scaleX = scale
        page.scaleY = scale
        page.alpha = 1 - Math.abs(p) * (1 - MIN_ALPHA)
        page.translationX = -p * peek
    }

    companion object {
        private const val MIN_SCALE = 0.85f
        private const val MIN_ALPHA = 0.6f
    }
}
