/*
 * Wheel selection listener that writes the chosen item index, unchanged, into the shared minute
 * reference.
 */
package com.garreto.smart.ui.viewmode

import com.garreto.smart.ui.custom.wheel.WheelView
import java.util.concurrent.atomic.AtomicReference

internal class SceneAddViewModeEditSceneDeviceClosure5(private val minute: AtomicReference<Int?>) : WheelView.OnWheelViewItemSelectListener {
    override fun onItemSelect(index: Int) {
        minute.set(index)
    }
}
