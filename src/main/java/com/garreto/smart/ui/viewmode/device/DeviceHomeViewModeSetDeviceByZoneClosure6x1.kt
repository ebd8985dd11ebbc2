/*
 * Click listener that calls DeviceActivity.skip.deviceAdd with the context of the view mode's base
 * fragment.
 */
package com.garreto.smart.ui.viewmode.device

import android.view.View
import com.garreto.smart.ui.activity.DeviceActivity

class DeviceHomeViewModeSetDeviceByZoneClosure6x1(val mode: DeviceHomeViewMode<*>) : View.OnClickListener {
    override fun onClick(v: View?) {
        DeviceActivity.skip.deviceAdd(mode.baseFragment!!.context)
    }
}
