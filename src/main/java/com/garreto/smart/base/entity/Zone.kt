/*
 * Maps a zone row for LiteOrm and a Gson payload; @Ignore keeps time, zstate and pwd out of the
 * table, though @Expose still marks them for Gson.
 */
package com.garreto.smart.base.entity

import com.google.gson.annotations.Expose
import com.litesuits.orm.db.annotation.Ignore
import com.litesuits.orm.db.annotation.PrimaryKey
import com.litesuits.orm.db.annotation.Table
import com.litesuits.orm.db.enums.AssignType

@Table("zone")
class Zone {

    /**
     * Column name constant for building queries filtered by gateway MAC.
     */
    object column {
        val DEVICE_GW_MAC = "gw_mac"
    }

    @Expose
    var gw_mac: String? = null


    @Expose
    @PrimaryKey(AssignType.BY_MYSELF)
    var zid: Int? = null

    @Expose
    var zname = ""

    @Expose
    var zicon: String? = null

    @Expose
    @Ignore
    var time: String? = null

    @Expose
    @Ignore
    var zstate = 0

    @Expose
    @Ignore
    var pwd: String? = null

    override fun toString(): String {
        return "Zone(gw_mac=$gw_mac, zid=$zid, zname='$zname', zicon=$zicon, time=$time, pwd=$pwd)"
    }

}
