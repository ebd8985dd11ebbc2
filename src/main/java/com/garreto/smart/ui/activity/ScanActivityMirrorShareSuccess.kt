/*
 * Runs on the main thread after the queue step returns: it shows a toast, hides progress and
 * restarts scanning, ignoring the Boolean.
 */
package com.garreto.smart.ui.activity

import rx.functions.Action1

/**
 * Mirror share 的完成回调
 */
class ScanActivityMirrorShareSuccess(
    private val owner: ScanActivityMirrorShareCallback
) : Action1<Boolean> {
    override fun call(t: Boolean) {
        owner.activity.showToast("魔镜登录成功，请稍后")
        owner.activity.hideProgress()
        owner.activity.startScan()
    }
}
