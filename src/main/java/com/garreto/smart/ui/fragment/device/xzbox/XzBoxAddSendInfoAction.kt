/*
 * Builds the set-Wi-Fi command and broadcasts it over UDP to the XZ broadcast address and port.
 * The command uses the gateway MAC, the stored SSID and password, this phone's IP, a fixed "10001"
 * and type_2. The emitted string is ignored.
 */
package com.garreto.smart.ui.fragment.device.xzbox

import com.garreto.smart.base.net.APiUrl
import com.garreto.smart.base.net.NetCenter
import com.garreto.smart.base.net.UDPSocketProvider
import com.garreto.smart.base.utils.NetUtils

import rx.functions.Action1

class XzBoxAddSendInfoAction(private val timer: XzBoxAddStartSendInfoClosure) : Action1<String> {
    override fun call(s: String) {
        val selfIp = NetUtils.getIPAddress(timer.xzBoxAdd.baseActivity)
        var content: String? = null
        // With no local IP, or no command built, nothing is sent.
        if (selfIp != null) {
            // gw_mac and its inner gw_mac must be set, or the !! throws.
            content = NetCenter.instance.commandUtils?.getSetWifiNet(
                    timer.xzBoxAdd.gw_mac?.gw_mac!!, timer.xzBoxAdd.SSID, timer.xzBoxAdd.PW, selfIp, "10001",
                        timer.xzBoxAdd.type_2)
        }
        if (content != null) {
            UDPSocketProvider.instance.send(content, APiUrl.XZ_BROADCAST, APiUrl.XZ_UDP_PORT)
        }
    }
}
