/*
 * When the observed button becomes checked, unchecks cb_close and cb_close_open; an unchecked
 * event changes nothing, so turning a box off never affects the others.
 */
package com.garreto.smart.ui.viewmode.device

import android.widget.CheckBox
import android.widget.CompoundButton

class DeviceHomeViewModeDeviceShowTriEditSceneTriClosure4(
    private val cb_close: CheckBox,
    private val cb_close_open: CheckBox
) : (CompoundButton?, Boolean) -> Unit {
    override fun invoke(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            cb_close.isChecked = false
            cb_close_open.isChecked = false
        }
    }

}
