/*
 * Handles a failed add request: it hides progress, shows a network-failure dialog whose button
 * resets the flow through ResetAddOnClickAfterError, and logs the throwable.
 */
package com.garreto.smart.ui.fragment.device.nvcamera

import com.garreto.smart.base.utils.Logger
import rx.functions.Action1

internal class NvCameraAddAddCloseClosure2(val fragment: NvCameraAdd) : Action1<Throwable> {
    override fun call(it: Throwable) {
        fragment.hideProgress()
        fragment.showSuperDialog("提示", "添加失败，请检查网络", ResetAddOnClickAfterError(this))
        Logger.e("addCam:$it")
    }
}
