/*
 * Takes the LAN scan result on the main thread and passes the first device, with colons removed
 * from its MAC, to the fragment's addSuc.
 */
package com.garreto.smart.ui.fragment.device.nvcamera

import com.ralnoto.sdk.custom.DeviceInfo
import rx.functions.Action1

internal class AddDeviceAction(val scan: ScanLanRunnable, private val list: ArrayList<DeviceInfo>) : Action1<String> {
    override fun call(it: String?) {
        val device = list[0]
        if(device!=null){
            // For example "AA:BB:CC" becomes "AABBCC".
            device.strMac = device.strMac.replace(":","")
            (scan.tick.handler.fragment).addSuc(device)
        }
    }

}
