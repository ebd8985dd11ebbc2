/*
 * Holds a server address and app port, which default to APiUrl.GW_ADDR and APiUrl.GW_PORT,
 * together with a gateway mac and the admin's id, name and type.
 */
package com.garreto.smart.base.entity

import com.garreto.smart.base.net.APiUrl

import com.google.gson.annotations.Expose

class GwAddr {
    @Expose
    var svr_addr:String = APiUrl.GW_ADDR
    @Expose
    var app_port:Int = APiUrl.GW_PORT //default port
    @Expose
    var gw_mac: String? = null
    @Expose
    var admin_id: String? = null
    @Expose
    var admin_name: String? = null
    @Expose
    var admin_type: String? = null

    override fun toString(): String {
        return "GwAddr(svr_addr='$svr_addr', app_port='$app_port', gw_mac=$gw_mac, admin_id=$admin_id, admin_name=$admin_name, admin_type=$admin_type)"
    }
}
