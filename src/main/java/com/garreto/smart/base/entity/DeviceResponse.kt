/*
 * Groups a gateway mac, time, pwd and a device list, all nullable.
 */
package com.garreto.smart.base.entity

class DeviceResponse {
    var gw_mac: String? = null
    var time: String? = null
    var pwd: String? = null
    var dlist: List<Device>? = null

    override fun toString(): String {
        return "Device(gw_mac=$gw_mac, time=$time, pwd=$pwd, dlist=$dlist)"
    }
}
