/*
 * Stores a gateway as a row of the LiteOrm table gw_info, keyed by its mac, with name, lev, expiry
 * time and server address. The server address and port start from the APiUrl defaults.
 */
package com.garreto.smart.base.entity

import com.garreto.smart.base.net.APiUrl

import com.google.gson.annotations.Expose
import com.litesuits.orm.db.annotation.PrimaryKey
import com.litesuits.orm.db.annotation.Table
import com.litesuits.orm.db.enums.AssignType

@Table("gw_info")
class GwInfo {
    /**
     * The app assigns this key, so gw_mac must be set before the row is saved.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    @Expose
    var gw_mac: String? = null
    @Expose
    var gw_name: String? = null
    @Expose
    var lev: Int = 0
    @Expose
    var exp_time: String? = null

    @Expose
    var svr_addr:String = APiUrl.GW_ADDR

    @Expose
    var app_port:Int = APiUrl.GW_PORT //default port

    var isSelect = false

    override fun toString(): String {
        return "GwInfo(gw_mac=$gw_mac, gw_name=$gw_name, lev=$lev, exp_time=$exp_time, svr_addr='$svr_addr', app_port='$app_port', isSelect=$isSelect)"
    }
}
