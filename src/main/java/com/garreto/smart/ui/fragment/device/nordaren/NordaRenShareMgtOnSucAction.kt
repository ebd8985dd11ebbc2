/*
 * Runs on the main thread after a shared-user query succeeds, and either clears the share list or
 * asks SystemMode to resolve the returned usernames.
 */
package com.garreto.smart.ui.fragment.device.nordaren

import com.nordaren.core.model.XmSharedUserInfo
import rx.functions.Action1

class NordaRenShareMgtInitDataOnSucClosure1x1(val listener: NordaRenShareMgtInitDataClosure, val XmSharedUserInfos: List<XmSharedUserInfo>?) : Action1<String> {
    override fun call(t: String?) {
        /**更新UI*/
        var strs = ""
        XmSharedUserInfos?.forEach { it ->
            strs += it.username + ","
        }
        if (strs == "") {
            // Removing the list from itself clears every entry before the view is refreshed.
            listener.fragment.list.removeAll(listener.fragment.list)
            listener.fragment.update()
        } else {
            // Name results go to the 1x1x2 action and errors to the 1x1x3 action. If systemMode is
            // null, nothing is requested.
            listener.fragment.systemMode?.getUserName(strs)?.subscribe(NordaRenShareMgtInitDataOnSucClosure1x1x2(this), NordaRenShareMgtInitDataOnSucClosure1x1x3(this))
        }
    }
}
