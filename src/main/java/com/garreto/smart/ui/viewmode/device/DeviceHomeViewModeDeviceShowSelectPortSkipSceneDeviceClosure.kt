/*
 * Rx callback for a device's port-state reply: a String reply only drops the subscription, while a
 * Device reply copies its first port entry's state and sleep into the row's device, selects it and
 * redraws the row.
 */
package com.garreto.smart.ui.viewmode.device

import com.garreto.smart.base.adapter.BaseViewHolder
import com.garreto.smart.base.entity.Device
import com.garreto.smart.mode.DeviceControl
import rx.functions.Action1

internal class DeviceHomeViewModeDeviceShowSelectPortSkipSceneDeviceClosure<T>(private val port: DeviceHomeViewMode.DeviceShowSelectPort, private val item: DeviceControl, private val helper: BaseViewHolder) :
        Action1<Any?> {

    override fun call(o: Any?) {
        if (o is String) {
            // The key joins the mode's string form and the device id with a colon, the same key
            // the Device branch clears.
            port.homeViewMode.rxManage.clear(DeviceHomeViewMode.Mode.DEVICE_SELECT_PORT_STATE.toString() + ":" + item.device!!.did)
        }
        if (o is Device) {
            item.device!!.pinfo!![0].pstate = o.pinfo!![0].pstate
            item.device!!.pinfo!![0].sleep = o.pinfo!![0].sleep
            item.device!!.pinfo!![0].last_pstate = o.pinfo!![0].pstate!!
            item.device!!.isSelect = true
            port.adapter?.notifyItemChanged(helper.adapterPosition)
            port.homeViewMode.rxManage.clear(DeviceHomeViewMode.Mode.DEVICE_SELECT_PORT_STATE.toString() + ":" + item.device!!.did)
        }
    }
}
