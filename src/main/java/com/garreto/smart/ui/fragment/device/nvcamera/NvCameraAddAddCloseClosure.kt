/*
 * Handles the server reply to an add request. A retcode of 0 shows a toast, posts a device-list
 * update event and closes the fragment. Any other code shows the server message in a dialog, and
 * its button returns the screen to step 1 through ResetAddOnClickAfterResult.
 */
package com.garreto.smart.ui.fragment.device.nvcamera

import com.ralnoto.sdk.custom.DeviceInfo
import com.garreto.smart.base.entity.BaseRespone
import com.garreto.smart.base.utils.RxManage
import com.garreto.smart.ui.viewmode.device.DeviceHomeViewMode
import rx.functions.Action1

internal class NvCameraAddAddCloseClosure(val fragment: NvCameraAdd, private val nvDevice: DeviceInfo) : Action1<BaseRespone<String>> {
    override fun call(r: BaseRespone<String>) {
        fragment.hideProgress()
        if(r.retcode == 0){
            fragment.showToast("添加成功")
            // The event key embeds the control view mode of DeviceHomeViewMode, and "NvCamera" is
            // sent as the payload.
            RxManage().post( "action_update_list_device:"+DeviceHomeViewMode.Mode.DEVICE_VIEW_MODE_CONTROL+":DeviceHomeViewMode", "NvCamera")
            fragment.close()
        }else{
            // For code 711 the device MAC is appended, so a message "M" becomes "M(AABBCC)".
            if(r.retcode == 711){
                val ss = nvDevice.strMac
                r.retmsg = r.retmsg+"($ss)"
            }
            fragment.showSuperDialog("提示",r.retmsg, ResetAddOnClickAfterResult(this))
        }


    }


}
