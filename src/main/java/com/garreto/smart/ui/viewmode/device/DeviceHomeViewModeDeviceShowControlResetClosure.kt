/*
 * When device_last_on differs from device_on, this sets the first pinfo entry's pstate to the
 * result of DeviceControl.getControlCmd, passed whether device_on is 0, and then redraws the
 * item's row; the Long argument is unused.
 */
package com.garreto.smart.ui.viewmode.device

import com.garreto.smart.base.adapter.BaseViewHolder
import com.garreto.smart.mode.DeviceControl
import rx.functions.Action1

class DeviceHomeViewModeDeviceShowControlResetClosure (private val control: DeviceHomeViewMode.DeviceShowControl, private val item: DeviceControl, private val helper: BaseViewHolder)
    : Action1<Long> {
    override fun call(it: Long) {
        if(item.device!!.device_last_on != item.device!!.device_on){
            item.device!!.pinfo!![0].pstate = DeviceControl.getControlCmd(item.device!!.device_on == 0, item.device!!)
            control.adapter?.notifyItemChanged(helper.adapterPosition)
        }
    }
}
