/*
 * Flips cb_close_open's checked state each time it is invoked, whatever view is passed in.
 */
package com.garreto.smart.ui.viewmode.device

import android.view.View
import android.widget.CheckBox

class DeviceHomeViewModeDeviceShowTriEditSceneTriClosure3(private val cb_close_open: CheckBox) : (View?) -> Unit {
    override fun invoke(view: View?) {
        cb_close_open.isChecked = !cb_close_open.isChecked
    }

}
