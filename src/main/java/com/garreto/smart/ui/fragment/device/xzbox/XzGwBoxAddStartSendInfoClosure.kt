/*
 * Runs one tick of the add-device flow held in XzGwBoxAdd. Depending on outer.sendState, it either
 * starts a background job or writes a network-query command over Bluetooth. It then advances
 * outer.time and either shows the count or gives up.
 */
package com.garreto.smart.ui.fragment.device.xzbox

import android.widget.TextView

import com.garreto.smart.base.net.NetCenter
import com.lorrevio.c2.R

import rx.Observable
import rx.functions.Action1
import rx.schedulers.Schedulers

internal class XzGwBoxAddStartSendInfoClosure(internal val outer: XzGwBoxAdd) : Action1<Long> {

    override fun call(tick: Long?) {
        // In state 0, the job starts when time is a multiple of 5 (0, 5, 10…). Its work is done by
        // XzGwBoxAddStartSendInfoClosure1x1 on an io thread.
        if (this.outer.sendState == 0 && this.outer.time % 5 == 0) {
            Observable.just("").observeOn(Schedulers.io()).subscribeOn(Schedulers.io()).subscribe(XzGwBoxAddStartSendInfoClosure1x1(this))
        }
        // In state 1, the query is resent every third tick, but only once dev_mac is non-empty.
        if (this.outer.sendState == 1 && this.outer.time % 3 == 0 && this.outer.dev_mac != "") {
            val cmd: String? = NetCenter.getInstance().commandUtils!!.getQueryNetworkRet(this.outer.dev_mac, this.outer.dev_mac, this.outer.dev_type)
            if (cmd != null) {
                this.outer.blueToothWrite(cmd)
            }
        }
        this.outer.time++
        if (this.outer.time > 120) {
            this.outer.showErr("添加失败,请稍后再试")
            this.outer.subscription?.unsubscribe()
        } else {
            this.outer.view!!.findViewById<TextView>(R.id.tv_monitor_timer).text = this.outer.time.toString() + "s"
        }
    }
}
