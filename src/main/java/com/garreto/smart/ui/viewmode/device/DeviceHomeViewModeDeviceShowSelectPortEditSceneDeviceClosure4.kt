/*
 * Check-change listener: when the watched box turns checked while the open box is checked, it
 * unchecks the open box; unchecking events change nothing.
 */
package com.garreto.smart.ui.viewmode.device

import android.widget.CheckBox
import android.widget.CompoundButton

internal class DeviceHomeViewModeDeviceShowSelectPortEditSceneDeviceClosure4(private val cbOpen: CheckBox) : (CompoundButton?, Boolean) -> Unit {
    override fun invoke(compoundButton: CompoundButton?, b: Boolean) {
        if (b && cbOpen.isChecked) {
            cbOpen.isChecked = false
        }
    }
}
