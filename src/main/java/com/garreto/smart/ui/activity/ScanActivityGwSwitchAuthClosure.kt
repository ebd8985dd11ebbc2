/*
 * Handles a gateway permission transfer reply: on success it sends the auth command, saves the
 * gateway, shows a toast, refreshes and closes. Otherwise a dialog lets either button restart
 * scanning.
 */
package com.garreto.smart.ui.activity

import com.garreto.smart.base.net.APiUrl
import android.view.View
import com.garreto.smart.app.G
import com.garreto.smart.base.entity.BaseRespone
import com.garreto.smart.base.entity.GwSwitchAuth
import com.garreto.smart.base.net.NetCenter
import com.garreto.smart.base.utils.Logger
import rx.functions.Action1

internal class ScanActivityGwSwitchAuthClosure(private val activity: ScanActivity, private val gwAuth: GwSwitchAuth): Action1<BaseRespone<String>> {
    override fun call(r: BaseRespone<String>) {
        Logger.i("switchAuth:" + r)
        if (r.retcode == 0) {
            // The auth command goes out immediately and before saving, with no disconnect or
            // delay. The gateway is stored with level 0 and the fixed APiUrl address and port.
            NetCenter.instance.tcpSend(NetCenter.instance.commandUtils!!.appClientOuth(gwAuth.dev_mac, "20160825"))
            activity.deviceMode?.saveGwNow(gwAuth.dev_mac, gwAuth.dev_name, 0, APiUrl.GW_ADDR, APiUrl.GW_PORT)
            activity.showToast(gwAuth.dev_name + "权限转移成功")
            G.refreshAll()
            activity.close()
        } else {
            activity.showSuperDialog("提示", r.retmsg, View.OnClickListener { activity.startScan() }, View.OnClickListener { activity.startScan() })
        }
    }
}
