/*
 * Colours an activity's status bar; the system-bar-background flag must be set before the colour
 * takes effect.
 */
package com.garreto.smart.base.utils

import android.app.Activity
import android.view.WindowManager

/**
 * 状态栏颜色
 */
object SystemBarUtil {
    /** 用颜色资源设置状态栏 */
    @JvmStatic
    fun initSystemBar(activity: Activity, colorRes: Int) {
        setSystemBar(activity, activity.resources.getColor(colorRes))
    }

    /** 用颜色值设置状态栏 */
    @JvmStatic
    fun setSystemBar(activity: Activity, color: Int) {
        val window = activity.window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color
    }
}
