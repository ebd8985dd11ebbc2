/*
 * Runs once per emitted tick and drives the pairing attempt. While sendState is 0, it broadcasts
 * the set-Wi-Fi command on an IO thread. Once sendState is 1 and dev_mac is non-empty, it queries
 * the result over TCP instead. Past 120 it shows an error and cancels the subscription; otherwise
 * it displays the count with an "s" suffix.
 */
package com.garreto.smart.ui.fragment.device.xzbox

import android.view.View
import android.widget.TextView

import com.garreto.smart.base.net.NetCenter
import com.lorrevio.c2.R

import rx.Observable
import rx.functions.Action1
import rx.schedulers.Schedulers

class XzBoxAddStartSendInfoClosure(val xzBoxAdd: XzBoxAdd) : Action1<Long> {
    override fun call(aLong: Long) {
        // 每5秒广播一次配网命令
        if (xzBoxAdd.sendState == 0 && xzBoxAdd.time % 5 == 0) {
            Observable.just("").observeOn(Schedulers.io()).subscribeOn(Schedulers.io()).subscribe(XzBoxAddSendInfoAction(this))
        }
        // 每5秒查询一次配网结果
        if (xzBoxAdd.sendState == 1 && xzBoxAdd.time % 5 == 0) {
            if (xzBoxAdd.dev_mac != "") {
                val content = NetCenter.instance.commandUtils!!.getQueryNetworkRet(
                    xzBoxAdd.gw_mac!!.gw_mac!!, xzBoxAdd.dev_mac, xzBoxAdd.dev_type)
                xzBoxAdd.checkNetWorkByTcp(content)
            }
        }
        xzBoxAdd.time = xzBoxAdd.time + 1
        // The tick that sees 120 still acts, then raises time to 121 and ends the attempt here.
        if (xzBoxAdd.time > 120) {
            xzBoxAdd.showErr("添加失败,请稍后再试")
            xzBoxAdd.subscription?.unsubscribe()
            return
        }
        val view = xzBoxAdd.view!!
        (view.findViewById<View>(R.id.tv_monitor_timer) as TextView).text = xzBoxAdd.time.toString() + "s"
    }
}
