/*
 * After user details arrive, it swaps each shared entry's id for the user's display name, then
 * refills the fragment's list and refreshes it. A nonzero retcode shows the server message and
 * closes the page.
 */
package com.garreto.smart.ui.fragment.device.nordaren

import android.view.View.OnClickListener

import com.garreto.smart.base.entity.BaseListRespone
import com.garreto.smart.base.entity.User
import com.garreto.smart.base.utils.Logger

import rx.functions.Action1

/**
 * 查到用户信息后把分享列表中的用户 id 换成用户名并刷新列表
 */
internal class NordaRenShareMgtInitDataOnSucClosure1x1x2(private val closure: NordaRenShareMgtInitDataOnSucClosure1x1) : Action1<BaseListRespone<User>> {

    override fun call(r: BaseListRespone<User>?) {
        Logger.i("getUserName:" + r)
        if (r!!.retcode == 0) {
            closure.XmSharedUserInfos?.let { sharedUsers ->
                for (sharedUser in sharedUsers) {
                    for (user in r.data) {
                        // The shared entry's username holds a user id here, e.g. "u1" matching a
                        // user with userid "u1" and user_name "home" becomes "home"; entries with
                        // no match keep the id.
                        if (sharedUser.username == user.userid) {
                            sharedUser.username = user.user_name
                        }
                    }
                }
            }
            // Clearing and adding to the same list keeps it the instance the adapter reads.
            closure.listener.fragment.list.clear()
            closure.XmSharedUserInfos?.let {
                closure.listener.fragment.list.addAll(it)
            }
            closure.listener.fragment.update()
        } else {
            val retmsg = r.retmsg
            // The server's retmsg is shown as is, and confirming closes the page.
            closure.listener.fragment.showSuperDialog("提示", retmsg,OnClickListener { closure.listener.fragment.close() })
        }
    }
}
