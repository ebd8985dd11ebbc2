package com.garreto.smart.ui.fragment.device.xzbox

import com.garreto.smart.base.net.NetCenter
import com.garreto.smart.base.utils.NetUtils
import rx.functions.Action1

internal class XzGwBoxAddStartSendInfoClosure1x1<T>(private val info: XzGwBoxAddStartSendInfo) : Action1<String> {
    override fun call(it: String) {
        val address = NetUtils.getIPAddress(info.add.baseActivity)
        if (address != null) {
            val getSetWifiNet = NetCenter.instance.commandUtils?.getSetWifiNet(
                "",
                info.add.SSID,
                info.add.PW, address, "10001", info.add.type_2)
            if (getSetWifiNet != null)
                info.add.blueToothWrite(getSetWifiNet!!)
        }
    }

}
