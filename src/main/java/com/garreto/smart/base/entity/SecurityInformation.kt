/*
 * Holds one LiteOrm row of the security_info table, describing a security event from a device
 * behind a gateway. icon and isSelect serve display only and are not stored.
 */
package com.garreto.smart.base.entity

import com.litesuits.orm.db.annotation.Ignore
import com.litesuits.orm.db.annotation.PrimaryKey
import com.litesuits.orm.db.annotation.Table
import com.litesuits.orm.db.enums.AssignType
import com.ziwuxian.c2.R

@Table("security_info")
class SecurityInformation {

    //=======================================对应数据库的列名===========================================
    object column{
        val GW_MAC = "gw_mac"
    }
    /**
     * The key is assigned by the app, so timestamp must be set before saving and should differ for
     * each record.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    var timestamp: Long = 0

    var dtype: String = ""

    var dname: String = ""

    var dzname: String = ""

    var did: String = ""

    var gw_mac: String = ""

    var pstate: String = ""
    /**
     * Defaults to the launcher icon until a caller sets another one. It is not persisted, so rows
     * reloaded from the table get the default again.
     */
    @Ignore
    var icon: Int = R.mipmap.ic_launcher

    var time: String=""

    var date: String=""

    /**
     * Selection state for the list UI. LiteOrm ignores it, so it is false again after loading.
     */
    @Ignore
    var isSelect:Boolean = false

    override fun toString(): String {
        return "SecurityInformation(timestamp=$timestamp, dtype='$dtype', dname='$dname', dzname='$dzname', did='$did', gw_mac='$gw_mac', pstate='$pstate', icon=$icon, time='$time', date='$date', isSelect=$isSelect)"
    }




}
