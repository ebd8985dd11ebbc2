/*
 * Callback a wheel calls with itself and its previous and new current index.
 */
package com.garreto.smart.ui.custom.pickerview.wheel

/**
 * 滚轮当前项变化（拖动经过或代码设置）时的回调。
 */
interface OnWheelChangedListener {
    fun onChanged(wheel: WheelView?, oldValue: Int, newValue: Int)
}
