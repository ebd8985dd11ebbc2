/*
 * Handles the save button of the zone edit dialog. It checks the typed name, then sends it with
 * the zone's id through the fragment's deviceMode. On success it reloads the zones and posts
 * update events to both device list view modes; on failure it shows a toast.
 */
package com.garreto.smart.ui.fragment.device

import android.view.View
import android.widget.EditText
import com.garreto.smart.base.utils.RxManage
import com.garreto.smart.ui.viewmode.device.DeviceHomeViewMode

class DeviceZoneFragmentInitViewModeConvertClosure1x2x1x1(private val click: ZoneEditClick, private val editText: EditText):View.OnClickListener{
    override fun onClick(p1: View?) {
        click.actions.adapter.fragment.apply {
            val name = editText.text.toString().trim()
            if("" == name){
                showToast("名字不为空")
            }else{
                deleteZoneJod?.unsubscribe()
                // If the item or its zid is null, no request is sent and no message is shown.
                click.actions.item?.zid?.toInt()?.let {
                    // Passes the zone id as a third argument, unlike the two-argument add call in
                    // DeviceZoneFragment.
                    deleteZoneJod = this.deviceMode.setZone(this.gw!!.gw_mac!!,name,it)
                            .subscribe({
                                this.showToast("编辑成功")
                                getZones(false)
                                RxManage().postVague("action_update_list_device:${DeviceHomeViewMode.Mode.DEVICE_VIEW_MODE_CONTROL}:DeviceHomeViewMode","device_list")
                                RxManage().post("action_update_list_device:SecurityDeviceViewMode","")
                            },{
                                this.showToast("编辑失败，请稍后再试")
                            })
                }

            }
        }
    }
}
