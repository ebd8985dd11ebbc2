/*
 * Handles the reply to switching to a gateway named in an authorization approval. On success it
 * saves that gateway and disconnects TCP. After three seconds on the main thread it hides
 * progress, sends the auth command, refreshes and closes. Otherwise it shows the reply message,
 * and either dialog button restarts scanning.
 */
package com.garreto.smart.ui.activity

import android.view.View
import com.garreto.smart.app.G
import com.garreto.smart.base.entity.AuthApply
import com.garreto.smart.base.entity.BaseRespone
import com.garreto.smart.base.entity.GwAddr
import com.garreto.smart.base.net.NetCenter
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1

internal class ScanActivityAnalysisJsonClosure(private val activity: ScanActivity, private val apply: AuthApply): Action1<BaseRespone<GwAddr>> {
    override fun call(s: BaseRespone<GwAddr>) {
        if (s.retcode == 0) {
            // Unlike the add flow, the level comes from the approval's lev converted to Int. The
            // address and port come from the reply data.
            activity.deviceMode?.saveGwNow(apply.gw_mac, apply.gw_name, apply.lev.toInt(), s.data.svr_addr, s.data.app_port)
            NetCenter.instance.tcpClient.disconnect()
            Observable.timer(3, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
                activity.hideProgress()
                activity.showToast("切换成功")
                NetCenter.instance.tcpSend(NetCenter.instance.commandUtils!!.appClientOuth(apply.gw_mac, "20160825"))
                G.refreshAll()
                activity.close()
            }
        } else {
            activity.hideProgress()
            activity.showSuperDialog("提示", s.retmsg, View.OnClickListener { activity.startScan() }, View.OnClickListener { activity.startScan() })
        }
    }
}
