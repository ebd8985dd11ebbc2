/*
 * Shared picker style; TimePickerDialog tints confirm text with it and passes it to wheels.
 */
package com.garreto.smart.ui.custom.pickerview.config

import android.graphics.Color

/**
 * 滚轮选择器的样式配置：[mThemeColor] 为选中项文字和分隔线的颜色。
 */
class PickerConfig {
    @JvmField
    var mThemeColor: Int = Color.parseColor("#e60012")
}
