/*
 * Handles the response to a device-deletion request, reaching the view mode through the listener's
 * menu and control chain. A retcode of 0 counts as success and refreshes the view mode, then shows
 * a success toast; any other retcode shows the failure toast.
 */
package com.garreto.smart.ui.viewmode.device

import com.garreto.smart.base.entity.BaseRespone
import com.garreto.smart.base.utils.Logger
import com.garreto.wifi.base.entity.DeviceShow
import rx.functions.Action1

class DelDeviceResultAction(private val listener: DeviceMenuItemListener) : Action1<BaseRespone<String>> {
    override fun call(response: BaseRespone<String>) {
        Logger.i("delWFDev:" + response)
        if (response.retcode == 0) {
            val devices = listener.menu.control.viewMode.deviceShows.get() as List<DeviceShow>
            for(item in devices){
                val tempItem = item.device

            }
            listener.menu.control.viewMode.refresh()
            listener.menu.control.viewMode.baseFragment?.let {
                it.showToast("删除成功")
            }
        } else {
            listener.menu.control.viewMode.baseFragment?.let {
                it.showToast("删除设备失败，请稍后再试")
            }

        }
    }
}
