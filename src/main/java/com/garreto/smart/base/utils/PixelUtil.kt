/*
 * Converts dp to pixels with the screen density, rounding to the nearest pixel: 10dp at density
 * 1.5 gives 15.5, truncated to 15.
 */
package com.garreto.smart.base.utils

import com.garreto.smart.app.BaseApplication

/**
 * 尺寸换算
 */
object PixelUtil {
    @JvmStatic
    fun dp2px(dp: Float): Int {
        val density = BaseApplication.getInstance().resources.displayMetrics.density
        return (dp * density + 0.5f).toInt()
    }
}
