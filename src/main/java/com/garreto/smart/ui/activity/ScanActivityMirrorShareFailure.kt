/*
 * Error end of the share chain, on the main thread: it shows a toast, hides progress and restarts
 * scanning, the same steps as the success end.
 */
package com.garreto.smart.ui.activity

import rx.functions.Action1

class ScanActivityMirrorShareFailure(
    private val owner: ScanActivityMirrorShareCallback
) : Action1<Throwable> {
    override fun call(t: Throwable?) {
        owner.activity.showToast("魔镜登录成功，请稍后")
        owner.activity.hideProgress()
        owner.activity.startScan()
    }
}
