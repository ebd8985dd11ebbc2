/*
 * Wheel listener that writes each selected index into the shared seconds reference, replacing any
 * earlier selection.
 */
package com.garreto.smart.ui.viewmode.device

import com.garreto.smart.ui.custom.wheel.WheelView
import java.util.concurrent.atomic.AtomicReference

internal class DeviceHomeViewModeDeviceShowSelectPortEditSceneDeviceClosure6(private val sec: AtomicReference<Int?>) : WheelView.OnWheelViewItemSelectListener {
    override fun onItemSelect(index: Int) {
        sec.set(index)
    }
}
