/*
 * Reacts to the result of an account login. Each error is first shown through showXmErrInfo. Code
 * 102 leads to adding the account with its stored password. Other codes, apart from 1201, cancel
 * any pending login timer and retry after two seconds. On success the view model either reconnects
 * its manager or logs out, depending on whether the stored user still matches userId.
 */
package com.garreto.smart.ui.viewmode.nordaren

import com.nordaren.core.model.XmAccount
import com.nordaren.core.model.XmErrInfo
import com.nordaren.core.sysInterface.OnXmListener
import com.garreto.smart.base.utils.Logger

import java.util.concurrent.TimeUnit

import rx.Observable

internal class LoginXmAccountListener(
    private val viewMode: XmMonitorViewMode,
    private val userId: String
) : OnXmListener<XmAccount> {
    override fun onErr(xmErrInfo: XmErrInfo) {
        viewMode.showXmErrInfo("loginXmAccount", xmErrInfo)
        if (xmErrInfo.errCode.toInt() == 1201) {

        } else if (xmErrInfo.errCode.toInt() == 102) {
            // Cancelling timer_login first keeps a pending retry from firing a second login after
            // the add.
            viewMode.timer_login?.unsubscribe()
            viewMode.addXmAccount(userId, XmMonitorViewMode.getPassWord(userId))
        } else {
            viewMode.timer_login?.unsubscribe()
            viewMode.timer_login = Observable.timer(2, TimeUnit.SECONDS).subscribe {
                Logger.e("reconnect:loginXmAccount")
                val user = viewMode.systemMode!!.queryUserNow()
                if (user != null) {
                    if (user.userid.equals(userId)) {
                        viewMode.loginXmAccount(userId)
                        Logger.e("reconnect:loginXmAccount:" + userId)
                    } else {
                        viewMode.loginXmAccount(user.userid!!)
                        Logger.e("reconnect:loginXmAccount:" + user.userid)
                    }
                }
            }
        }
    }

    override fun onSuc(xmAccount: XmAccount) {
        Logger.i("loginXmAccount:" + xmAccount.getmUsername())
        val user = viewMode.systemMode!!.queryUserNow()
        // A match means this login is still wanted, so the manager is disconnected and logged in
        // again; otherwise the login belongs to a user no longer stored and is logged out.
        if (user != null && user.userid.equals(userId)) {
            viewMode.timer_login?.unsubscribe()
            viewMode.xmMgrDisconnect()
            viewMode.loginXmMgr(true)
        } else {
            viewMode.registerOnLogoutedListener(viewMode.onXmLogoutListener)
            viewMode.xmLogout()
        }
    }
}
