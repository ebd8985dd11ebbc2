/*
 * Groups the settings for a WheelView, namely items, selection, visible count, font size, colour
 * and listener, with defaults.
 */
package com.garreto.smart.base.entity

import android.graphics.Color

import com.garreto.smart.ui.custom.wheel.WheelView

class WheelViewOpt {
    var listener: WheelView.OnWheelViewItemSelectListener? = null
    var mode : Int = 0
    var select: Int = 0
    var showCount: Int = 1
    var fontSize: Int = 35
    var lists: MutableList<String> = ArrayList()
    /**
     * Parsed once for each new instance, when the object is built.
     */
    var color: Int = Color.parseColor("#3a3b3c")


    override fun toString(): String {
        // The text leaves out mode and color.
        return "WheelViewOpt(select=$select, showCount=$showCount, fontSize=$fontSize, lists=$lists, listener=$listener)"
    }


}
