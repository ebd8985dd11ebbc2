/*
 * Click handler that inverts the close checkbox's checked state on each tap.
 */
package com.garreto.smart.ui.viewmode.device

import android.view.View
import android.widget.CheckBox

internal class DeviceHomeViewModeDeviceShowSelectPortEditSceneDeviceClosure2(private val cbClose: CheckBox) : (View?) -> Unit {
    override fun invoke(it: View?) {
        cbClose.isChecked = !cbClose.isChecked
    }
}
