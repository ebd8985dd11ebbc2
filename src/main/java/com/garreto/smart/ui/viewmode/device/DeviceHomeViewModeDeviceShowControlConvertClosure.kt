/*
 * Click handler for one device item on the home list, which picks its action from the device's
 * dtype. A gateway ignores the click. Infrared, lock, simple lock and XIAOZHI devices open their
 * control page through DeviceActivity. A solenoid switch and every other type may first play a
 * hint sound, then ask the control to reset the item, with 3 for the solenoid switch and 2
 * otherwise.
 */
package com.garreto.smart.ui.viewmode.device

import android.view.View
import com.garreto.smart.base.adapter.BaseViewHolder
import com.garreto.smart.base.entity.Device
import com.garreto.smart.base.utils.CommonUtils
import com.garreto.smart.mode.DeviceControl
import com.garreto.smart.ui.activity.DeviceActivity
import com.ziwuxian.c2.R

class DeviceHomeViewModeDeviceShowControlConvertClosure (private val control: DeviceHomeViewMode.DeviceShowControl, private val item: DeviceControl,
                          private val helper: BaseViewHolder): (View?) -> Unit {
    override fun invoke(it: View?) {
        if (item.device?.dtype == Device.type.DEVICE_TYPE_GW) return
        // These device types open their control page instead of toggling directly
        if (item.device?.dtype == Device.type.DEVICE_TYPE_INFRARED) {
            DeviceActivity.skip.deviceControl(control.context!!, item.device!!)
            return
        }
        if(item.device?.dtype == Device.type.DEVICE_TYPE_LOCK) {
            DeviceActivity.skip.deviceControl(control.context!!, item.device!!)
            return
        }
        if(item.device?.dtype == Device.type.DEVICE_TYPE_LOCK_SIMPLE) {
            DeviceActivity.skip.deviceControl(control.context!!, item.device!!)
            return
        }
        if(item.device?.dtype == Device.type.DEVICE_TYPE_XIAOZHI) {
            DeviceActivity.skip.deviceControl(control.context!!, item.device!!)
            return
        }
        if(item.device?.dtype == Device.type.DEVICE_TYPE_SOLENOID_SWITCH){
            if (control.viewMode.systemMode.isOpenDeviceHint){
                CommonUtils.playMusic(control.viewMode.baseFragment?.context, R.raw.device_hint)
            }
            // Throttles solenoid taps: a reset is sent only when at least 2000 getTimestamp units
            // have passed since the last one. sendTimeStamp is updated only when a reset is sent,
            // so repeated taps inside that window are dropped.
            if (CommonUtils.getTimestamp() - item.sendTimeStamp >= 2000) {
                control.reset(helper, item, 3)
                item.sendTimeStamp = CommonUtils.getTimestamp()
            }
            return
        }
        if (control.viewMode.systemMode.isOpenDeviceHint){
            CommonUtils.playMusic(control.viewMode.baseFragment?.context, R.raw.device_hint)
        }
        control.reset(helper, item, 2)

    }
}
