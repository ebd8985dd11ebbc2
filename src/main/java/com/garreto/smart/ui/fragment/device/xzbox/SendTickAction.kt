/*
 * Runs on each timer tick while the box is being joined to Wi-Fi, reading and updating state held
 * on the XzBoxGwWifiAdd fragment. In send state 0 it broadcasts the setup command over UDP, and in
 * state 1 it asks for the network result over TCP. Every tick advances the shared time counter,
 * which sets both the five-tick pacing and the timeout.
 */
package com.garreto.smart.ui.fragment.device.xzbox

import android.widget.TextView

import com.garreto.smart.base.entity.Device
import com.garreto.smart.base.net.APiUrl
import com.garreto.smart.base.net.NetCenter
import com.garreto.smart.base.net.UDPSocketProvider
import com.garreto.smart.base.utils.NetUtils
import com.lorrevio.c2.R

import rx.Observable
import rx.functions.Action1
import rx.schedulers.Schedulers

internal class SendTickAction(private val outer: XzBoxGwWifiAdd) : Action1<Long> {
    override fun call(i: Long?) {
        // On every fifth tick (time 0, 5, 10 and so on), the command is built and sent on an IO
        // thread so that the tick does not block on the socket.
        if (outer.sendState == 0 && outer.time % 5 == 0) {
            Observable.just("")
                    .observeOn(Schedulers.io())
                    .subscribeOn(Schedulers.io())
                    .subscribe(object : Action1<String> {
                        override fun call(s: String?) {
                            var sendCommand: String? = null
                            // Without a local IP, the command cannot be built, so this tick sends
                            // nothing.
                            val ip = NetUtils.getIPAddress(outer.baseActivity)
                            if (ip != null) {
                                sendCommand = NetCenter.getInstance().commandUtils?.getSetWifiNet(outer.gw_mac?.gw_mac!!, outer.SSID, outer.PW, ip, "10001", outer.type_2)
                                if (sendCommand != null) {
                                    val sendIp = APiUrl.XZ_BROADCAST
                                    val port = APiUrl.XZ_UDP_PORT
                                    UDPSocketProvider.instance.send(sendCommand, sendIp, port)
                                }
                            }
                        }
                    })
        }
        if (outer.sendState == 1 && outer.time % 5 == 0 && outer.dev_mac != "") {
            if (outer.dev_type != Device.type.DEVICE_TYPE_GW) {
                // Non-gateway devices are queried over the shared TCP channel, while gateways go
                // through the fragment's own check.
                NetCenter.getInstance().tcpSend(
                        NetCenter.getInstance().commandUtils!!.getQueryNetworkRet(outer.gw_mac!!.gw_mac!!, outer.dev_mac, outer.dev_type)
                )
            } else {
                outer.checkNetWorkByTcp(
                        NetCenter.getInstance().commandUtils!!.getQueryNetworkRet(outer.gw_mac!!.gw_mac!!, outer.dev_mac, outer.dev_type)
                )
            }
        }

        // A tick that arrives with time 120 still sends, then raises time to 121, shows the
        // failure and stops the timer subscription.
        outer.time++
        if (outer.time > 120) {
            outer.showErr("添加失败,请稍后再试")
            outer.subscription?.unsubscribe()
        } else {
            outer.view!!.findViewById<TextView>(R.id.tv_monitor_timer).setText(outer.time.toString() + "s")
        }
    }
}
