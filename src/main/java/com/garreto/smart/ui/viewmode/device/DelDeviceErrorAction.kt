/*
 * Handles a failed device-deletion request by showing a failure toast when a fragment is attached,
 * then logging the throwable.
 */
package com.garreto.smart.ui.viewmode.device

import com.garreto.smart.base.utils.Logger
import rx.functions.Action1

class DelDeviceErrorAction(private val listener: DeviceMenuItemListener) : Action1<Throwable> {
    override fun call(e: Throwable) {
        listener.menu.control.viewMode.baseFragment?.let {
            it.showToast("删除设备失败，请稍后再试")
        }
        Logger.e("delWFDev:" + e)
    }
}
