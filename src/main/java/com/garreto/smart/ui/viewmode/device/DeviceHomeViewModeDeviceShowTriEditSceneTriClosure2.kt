/*
 * Flips cb_close's checked state each time it is invoked, whatever view is passed in.
 */
package com.garreto.smart.ui.viewmode.device

import android.view.View
import android.widget.CheckBox

class DeviceHomeViewModeDeviceShowTriEditSceneTriClosure2(private val cb_close: CheckBox) : (View?) -> Unit {
    override fun invoke(view: View?) {
        cb_close.isChecked = !cb_close.isChecked
    }

}
