/*
 * Holds Gson-exposed string fields for network name, password, LAN address, port, gateway MAC and
 * sign, plus an Int encrypt_type that defaults to -1.
 */
package com.garreto.smart.base.entity

import com.google.gson.annotations.Expose

class WifiDeviceAdd {

    @Expose
    var ssid: String=""
    @Expose
    var pwd: String=""
    @Expose
    var lanip: String=""
    @Expose
    var port: String=""
    @Expose
    var gw_mac: String=""
    @Expose
    var sign: String=""
    @Expose
    var encrypt_type=-1

    override fun toString(): String {
        return "WifiDeviceAdd(ssid='$ssid', pwd='$pwd', lanip='$lanip', port='$port', gw_mac='$gw_mac', sign='$sign', encrypt_type='$encrypt_type')"
    }


}
