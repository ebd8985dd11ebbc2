/*
 * Holds four Gson-exposed string fields, all defaulting to empty: gateway MAC, network name,
 * device MAC and dtype, all printed by toString.
 */
package com.garreto.smart.base.entity

import com.google.gson.annotations.Expose

class WifiDeviceNetRet {

    @Expose
    var gw_mac: String=""
    @Expose
    var ssid: String=""
    @Expose
    var dev_mac: String=""
    @Expose
    var dtype: String=""

    override fun toString(): String {
        return "WifiDeviceNetRet(gw_mac='$gw_mac', ssid='$ssid', dev_mac='$dev_mac', dtype='$dtype')"
    }
}
