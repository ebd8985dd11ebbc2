/*
 * Handles the result of a simple login callback for one user id. Success calls loginXmAccount
 * again with the same id. An error schedules one retry two seconds later, but only when a user is
 * stored and the view model has no current account.
 */
package com.garreto.smart.ui.viewmode.nordaren

import com.nordaren.core.model.XmErrInfo
import com.nordaren.core.sysInterface.OnXmSimpleListener
import com.garreto.smart.base.utils.Logger

import java.util.concurrent.TimeUnit

import rx.Observable

internal class LoginXmAccountSimpleListener(
    private val viewMode: XmMonitorViewMode,
    private val userId: String
) : OnXmSimpleListener {
    override fun onErr(xmErrInfo: XmErrInfo) {
        val user = viewMode.systemMode!!.queryUserNow()
        if (user != null) {
            if (viewMode.getCurAccout() == null) {
                // The match is checked against the user read when the error arrived, not when the
                // timer fires. If they match, the login uses userId; otherwise it uses that stored
                // user's id.
                Observable.timer(2, TimeUnit.SECONDS).subscribe {
                    if (user.userid.equals(userId)) {
                        viewMode.loginXmAccount(userId)
                        Logger.e("reconnect:loginXmAccount:" + userId)
                    } else {
                        viewMode.loginXmAccount(user.userid!!)
                        Logger.e("reconnect:loginXmAccount:" + user.userid)
                    }
                }
            }
            else {
                if (xmErrInfo.errCode.toInt() == 1201) {
                    if (viewMode.getCurAccout()!!.getmUsername() == user.userid!!) {

                    }
                }
            }
        }

    }

    override fun onSuc() {
        viewMode.loginXmAccount(userId)
    }
}
