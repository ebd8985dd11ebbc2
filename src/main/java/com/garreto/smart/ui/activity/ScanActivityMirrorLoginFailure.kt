/*
 * Handles a failed mirror login request. It hides the progress indicator, logs the error and shows
 * a dialog whose two buttons both return to scanning.
 */
package com.garreto.smart.ui.activity

import com.garreto.smart.base.utils.Logger
import rx.functions.Action1

class ScanActivityMirrorLoginFailure(val activity: ScanActivity) : Action1<Throwable> {
    override fun call(t: Throwable) {
        activity.hideProgress()
        Logger.e("mirrorLogin:" + t)
        activity.showSuperDialog(
            "提示", "魔镜登录失败，请稍后再试",
            ScanActivityMirrorLoginFailureRetry(this),
            ScanActivityMirrorLoginFailureCancel(this)
        )
    }
}
