/*
 * Success callback for deleting a zone. It shows a toast, fetches the zones from the server
 * without the local query step, and posts update events to the DeviceHomeViewMode and
 * SecurityDeviceViewMode listeners.
 */
package com.garreto.smart.ui.fragment.device

import com.garreto.smart.base.utils.RxManage
import com.garreto.smart.ui.viewmode.device.DeviceHomeViewMode
import rx.functions.Action1

class DeviceZoneFragmentInitViewModeConvertSpecialInlinedLetLambda1x2x1x1(private val click: ZoneEditClick):Action1<Boolean>{
    override fun call(t: Boolean?) {
        this.click.actions.adapter.fragment.apply {
            showToast("删除成功")
            getZones(false)
            RxManage().postVague("action_update_list_device:${DeviceHomeViewMode.Mode.DEVICE_VIEW_MODE_CONTROL}:DeviceHomeViewMode","device_list")
            RxManage().post("action_update_list_device:SecurityDeviceViewMode","")
        }
    }

}
