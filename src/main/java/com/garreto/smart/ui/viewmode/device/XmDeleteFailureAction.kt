/*
 * Error handler for the server-side XM camera delete. It logs the error and posts the same
 * device-list update event as XmDeleteSuccessAction.
 */
package com.garreto.smart.ui.viewmode.device

import com.garreto.smart.base.utils.Logger
import com.garreto.smart.base.utils.RxManage
import rx.functions.Action1

object XmDeleteFailureAction : Action1<Throwable> {
    override fun call(throwable: Throwable) {
        Logger.e("delCam:" + throwable.toString())
        val rxManage = RxManage()
        val widgetName = DeviceHomeViewMode.Mode.DEVICE_VIEW_MODE_CONTROL.toString()
        rxManage.post("action_update_list_device:$widgetName:DeviceHomeViewMode", "NvCamera")
    }
}
