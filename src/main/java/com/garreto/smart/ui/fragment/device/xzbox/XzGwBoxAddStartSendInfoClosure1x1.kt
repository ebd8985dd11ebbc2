/*
 * Sends Wi-Fi settings to the device over Bluetooth. It reads the phone's IP address, builds the
 * set-Wi-Fi command from the outer SSID, password and type_2, and writes the command with
 * blueToothWrite.
 */
package com.garreto.smart.ui.fragment.device.xzbox

import com.garreto.smart.base.net.NetCenter
import com.garreto.smart.base.utils.NetUtils
import rx.functions.Action1

internal class XzGwBoxAddStartSendInfoClosure1x1(private val info: XzGwBoxAddStartSendInfoClosure) : Action1<String> {
    override fun call(it: String) {
        val address = NetUtils.getIPAddress(info.outer.baseActivity)
        // Nothing is sent when no IP address is found or when the command utilities are
        // unavailable.
        if (address != null) {
            val getSetWifiNet = NetCenter.instance.commandUtils?.getSetWifiNet(
                "",
                info.outer.SSID,
                info.outer.PW, address, "10001", info.outer.type_2)
            if (getSetWifiNet != null)
                info.outer.blueToothWrite(getSetWifiNet!!)
        }
    }

}
