/*
 * Error path of the account change: hides the progress and shows a timeout dialog for any
 * throwable.
 */
package com.garreto.smart.ui.fragment.device.nvcamera

import rx.functions.Action1

class NvCameraSettingEditInitViewClosure3x8(private val parent: NvCameraInitView3): Action1<Throwable?> {
    override fun call(e: Throwable?) {
        parent.edit.hideProgress()
        parent.edit.showSuperDialog("提示", "请求超时，请稍后再试", NvCameraInitView3ErrorClick)
    }
}
