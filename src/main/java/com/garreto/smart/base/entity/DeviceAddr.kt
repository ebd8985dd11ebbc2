/*
 * Gson-mapped address of a device by its mac: a server address and a gateway port, which stays -1
 * until set.
 */
package com.garreto.smart.base.entity

import com.google.gson.annotations.Expose

class DeviceAddr {
    /**
     * "gw_port":"8080",
     * "svr_addr":"192.168.2.11",
     */

    @Expose
    var dev_mac = ""

    @Expose
    var svr_addr = ""

    @Expose
    var gw_port = -1

    override fun toString(): String {
        return "DeviceAddr(dev_mac='$dev_mac', svr_addr='$svr_addr', gw_port='$gw_port')"
    }


}
