/*
 * Holds one flat set of fields for the TCP messages sent to or from the gateway. Each command
 * fills only the fields it needs, and the rest stay null.
 */
package com.garreto.smart.base.entity

import com.google.gson.annotations.Expose

class TcpCommonData {

    /**
     * cmd : apply
     * pwd :
     * time :
     * utype :
     * userid :
     * upwd :
     * version :
     */
    @Expose var gw_mac: String? = null
    @Expose var cmd: String? = null
    @Expose var pwd: String? = null
    @Expose var time: String? = null
    @Expose var utype: String? = null
    @Expose var userid: String? = null
    @Expose var upwd: String? = null
    /**
     * The numeric fields are nullable Ints so that unset values stay null rather than becoming 0.
     * By default Gson leaves null fields out of the JSON it writes.
     */
    @Expose var status: Int?=null
    @Expose var version: String? = null

    @Expose var did: String? = null
    @Expose var cid: Int?=null
    @Expose var dtype: String? = null
    @Expose var pid: Int?=null

    @Expose var dev_mac: String? = null
    @Expose var page: Int?=null

    @Expose var app_mac: String? = null

    /**
     * Prints only gw_mac through cid, leaving out status, dtype, pid, dev_mac, page and app_mac.
     */
    override fun toString(): String {
        return "TcpCommonData(gw_mac=$gw_mac, cmd=$cmd, pwd=$pwd, time=$time, utype=$utype, userid=$userid, upwd=$upwd, version=$version, did=$did, cid=$cid)"
    }


}
