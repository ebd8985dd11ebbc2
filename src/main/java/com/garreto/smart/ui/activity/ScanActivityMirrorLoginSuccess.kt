/*
 * Handles the server reply to a mirror login. A zero retcode moves on to sharing devices with the
 * same login. Any other code hides progress and shows the server's retmsg in a dialog, where retry
 * and cancel both restart the scan.
 */
package com.garreto.smart.ui.activity

import com.garreto.smart.base.entity.BaseRespone
import com.garreto.smart.base.entity.MirrorLogin
import com.garreto.smart.base.utils.Logger
import rx.functions.Action1

class ScanActivityMirrorLoginSuccess(
    val activity: ScanActivity,
    val login: MirrorLogin
) : Action1<BaseRespone<String>> {
    override fun call(response: BaseRespone<String>) {
        Logger.i("mirrorLogin:" + response)
        if (response.retcode == 0) {
            activity.startMirrorShare(login)
        } else {
            activity.hideProgress()
            var retmsg = response.retmsg
            activity.showSuperDialog(
                "提示", retmsg,
                ScanActivityMirrorShareRetry(this),
                ScanActivityMirrorShareCancel(this)
            )
        }
    }
}
