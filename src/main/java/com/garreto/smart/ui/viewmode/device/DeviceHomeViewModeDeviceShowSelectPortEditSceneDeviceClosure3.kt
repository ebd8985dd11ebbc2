/*
 * Check-change listener: when the watched box turns checked while the close box is checked, it
 * unchecks the close box; unchecking events change nothing.
 */
package com.garreto.smart.ui.viewmode.device

import android.widget.CheckBox
import android.widget.CompoundButton

internal class DeviceHomeViewModeDeviceShowSelectPortEditSceneDeviceClosure3(private val cbClose: CheckBox) : (CompoundButton?, Boolean) -> Unit {
    override fun invoke(compoundButton: CompoundButton?, b: Boolean) {
        if (b && cbClose.isChecked) {
            cbClose.isChecked = false
        }
    }
}
