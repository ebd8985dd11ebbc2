/*
 * Failure handler for the TV save-learn request: it hides the progress indicator, shows a failure
 * toast and logs the error with a setIrInfo prefix.
 */
package com.garreto.smart.ui.fragment.device.control

import com.garreto.smart.base.utils.Logger

import rx.functions.Action1

class DeviceControlTvSaveLearnErrorAction(private val subscriber: DeviceControlTvFragmentSaveLearnInlinedForEachLambda1) : Action1<Throwable> {
    override fun call(e: Throwable) {
        subscriber.fragment.hideProgress()
        subscriber.fragment.showToast("修改失败，请稍后再试")
        Logger.e("setIrInfo:" + e)
    }
}
