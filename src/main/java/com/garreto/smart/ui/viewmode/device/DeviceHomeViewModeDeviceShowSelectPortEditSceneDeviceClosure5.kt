/*
 * Wheel listener that writes each selected index into the shared minute reference, replacing any
 * earlier selection, for later reading.
 */
package com.garreto.smart.ui.viewmode.device

import com.garreto.smart.ui.custom.wheel.WheelView
import java.util.concurrent.atomic.AtomicReference

internal class DeviceHomeViewModeDeviceShowSelectPortEditSceneDeviceClosure5(private val minute: AtomicReference<Int?>) : WheelView.OnWheelViewItemSelectListener {
    override fun onItemSelect(index: Int) {
        minute.set(index)
    }
}
