/*
 * Door-lock log entry whose date and time are derived on read from happend_time, a seconds
 * timestamp string made into milliseconds by appending three zeros.
 */
package com.garreto.smart.base.entity

import com.google.gson.annotations.Expose
import com.garreto.smart.base.utils.CommonUtils

/**
 *Module 门锁日志
 */

class DeviceLog{

    @Expose
    var gw_mac = ""
    @Expose
    var did = ""
    @Expose
    var dtype = ""
    @Expose
    var pid = 0
    @Expose
    var pstate = ""
    @Expose
    var happend_time = ""

    var date: String = ""
        get(){
            return if (happend_time != "") CommonUtils.parseDate((happend_time + "000").toLong()) else ""
        }

    var time: String = ""
        get(){
            // Keeps the token after the first space of the formatted date-time; empty happend_time
            // gives an empty string, a non-numeric one throws on toLong.
            return if (happend_time != "") CommonUtils.parseDateTime((happend_time + "000").toLong()).split(" ")[1] else ""
        }


    override fun toString(): String {
        return "DeviceLog(gw_mac='$gw_mac', did='$did', dtype='$dtype'," +
                " pid=$pid, pstate='$pstate', happend_time='$happend_time')"
    }
}
