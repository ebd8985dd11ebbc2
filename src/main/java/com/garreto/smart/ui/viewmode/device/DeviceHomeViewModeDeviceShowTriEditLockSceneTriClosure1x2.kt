/*
 * Click handler that calls clear on its bound control; the clicked view is ignored.
 */
package com.garreto.smart.ui.viewmode.device

import android.view.View
import com.garreto.smart.mode.DeviceControl

internal class DeviceHomeViewModeDeviceShowTriEditLockSceneTriClosure1x2(private val control: DeviceControl) : View.OnClickListener {
    override fun onClick(it: View?) {
        control.clear()
    }
}
