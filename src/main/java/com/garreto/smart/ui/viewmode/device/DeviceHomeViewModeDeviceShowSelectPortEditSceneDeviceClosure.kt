/*
 * Click handler that inverts the open checkbox's checked state on each tap.
 */
package com.garreto.smart.ui.viewmode.device

import android.view.View
import android.widget.CheckBox

internal class DeviceHomeViewModeDeviceShowSelectPortEditSceneDeviceClosure(private val cbOpen: CheckBox) : (View?) -> Unit {
    override fun invoke(it: View?) {
        cbOpen.isChecked = !cbOpen.isChecked
    }
}
