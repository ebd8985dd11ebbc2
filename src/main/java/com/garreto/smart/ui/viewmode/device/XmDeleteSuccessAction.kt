/*
 * Success handler for the server-side XM camera delete. It logs the response and posts the
 * device-list update event for the DEVICE_VIEW_MODE_CONTROL widget.
 */
package com.garreto.smart.ui.viewmode.device

import com.garreto.smart.base.entity.BaseRespone
import com.garreto.smart.base.utils.Logger
import com.garreto.smart.base.utils.RxManage
import rx.functions.Action1

object XmDeleteSuccessAction : Action1<BaseRespone<String>> {
    /**
     * The response may be null, so it is logged with a safe call.
     */
    override fun call(liteCam: BaseRespone<String>?) {
        Logger.i("delCam:" + liteCam?.toString())
        val rxManage = RxManage()
        val widgetName = DeviceHomeViewMode.Mode.DEVICE_VIEW_MODE_CONTROL.toString()
        rxManage.post("action_update_list_device:$widgetName:DeviceHomeViewMode", "NvCamera")
    }
}
