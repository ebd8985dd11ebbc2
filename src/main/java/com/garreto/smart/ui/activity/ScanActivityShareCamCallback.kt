/*
 * Handles the server reply to a camera share request. On retcode 0 it toasts, posts a device-list
 * refresh event and closes the activity. Otherwise it shows a failure dialog whose buttons restart
 * scanning.
 */
package com.garreto.smart.ui.activity

import com.garreto.smart.base.entity.BaseRespone
import com.garreto.smart.base.utils.Logger
import com.garreto.smart.base.utils.RxManage
import com.garreto.smart.ui.viewmode.device.DeviceHomeViewMode
import rx.functions.Action1

class ScanActivityShareCamCallback(
    val activity: ScanActivity
) : Action1<BaseRespone<String>> {
    override fun call(response: BaseRespone<String>) {
        Logger.i("shareCam:" + response)
        if (response.retcode == 0) {
            activity.showToast("请求权限成功")
            RxManage()
                .post("action_update_list_device:" + DeviceHomeViewMode.Mode.DEVICE_VIEW_MODE_CONTROL + ":DeviceHomeViewMode", "NvCamera")
            activity.close()
        } else {
            activity.showSuperDialog(
                "提示", "授权失败，请稍后再试",
                ScanActivityShareCamRetry(this),
                ScanActivityShareCamCancel(this)
            )
        }
    }
}
