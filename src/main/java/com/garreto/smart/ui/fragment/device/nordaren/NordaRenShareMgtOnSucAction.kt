package com.garreto.smart.ui.fragment.device.nordaren

import com.nordaren.core.model.XmSharedUserInfo
import rx.functions.Action1

class NordaRenShareMgtOnSucAction(val listener: NordaRenShareMgtInitDataClosure, val xmSharedUserInfos: List<XmSharedUserInfo>?) : Action1<String> {
    override fun call(t: String?) {
        /**更新UI*/
        var strs = ""
        xmSharedUserInfos?.forEach { it ->
            strs += it.username + ","
        }
        if (strs == "") {
            listener.mgt.list.removeAll(listener.mgt.list)
            listener.mgt.update()
        } else {
            listener.mgt.systemMode?.getUserName(strs)?.subscribe(NordaRenShareMgtInitDataOnSucClosure1x1x2(this), NordaRenShareMgtInitDataOnSucClosure1x1x3(this))
        }
    }
}
