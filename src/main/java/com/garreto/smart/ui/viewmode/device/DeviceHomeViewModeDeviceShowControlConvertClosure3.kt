/*
 * Listener bound to one device row that reacts to device command results by redrawing that row in
 * the control's adapter. A device-info result redraws the row unless the list is of type 0, the
 * new dzone differs from the control's zone_id and the first pinfo entry has pid 1. An
 * online-state change redraws it, and a command result first clears the sleep text.
 */
package com.garreto.smart.ui.viewmode.device

import com.garreto.smart.base.adapter.BaseViewHolder
import com.garreto.smart.base.entity.Device
import com.garreto.smart.base.net.CommandUtils
import com.garreto.smart.mode.DeviceControl
import com.lorrevio.c2.databinding.LayoutDeviceItemItemBinding

class DeviceHomeViewModeDeviceShowControlConvertClosure3(private val control: DeviceHomeViewMode.DeviceShowControl,
        private val item: DeviceControl, private val helper: BaseViewHolder, private val bind: LayoutDeviceItemItemBinding) : DeviceControl.DeviceListener {
    override fun OnDeviceListener(action: String, obj: Any) {
        when(action){
            CommandUtils.api.DEL_DEV_CMD_RETURN->{

            }
            CommandUtils.api.SET_DEV_INFO_RETURN->{
                // Only a Device payload carries a zone; any other object yields 0.
                val dzone = when(obj){
                            is Device->{
                                obj.dzone
                            }
                            else->{
                                0
                            }
                }
                if(control.type == 0 && dzone != control.zone_id && item.device!!.pinfo!![0].pid == 1){

                }else{
                    control.adapter?.notifyItemChanged(helper.adapterPosition)
                }
            }
            CommandUtils.api.NODE_IS_ONLINE->{
                control.adapter?.notifyItemChanged(helper.adapterPosition)
            }
            CommandUtils.api.EXE_CMD_RETURN->{
                bind.tvDeviceSleep.text = ""
                control.adapter?.notifyItemChanged(helper.adapterPosition)
            }
        }
    }
}
