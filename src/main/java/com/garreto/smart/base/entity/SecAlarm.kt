/*
 * Holds a security alarm read through Gson: title, notice text, gateway MAC, occurrence time
 * string and a nested Cmd.CmdData status, which stays null when absent.
 */
package com.garreto.smart.base.entity

import com.google.gson.annotations.Expose

class SecAlarm {
    @Expose
    var title: String = ""
    @Expose
    var notice: String=""
    @Expose
    var gw_mac: String=""
    @Expose
    var happend_time: String =""
    @Expose
    var status: Cmd.CmdData? = null

    override fun toString(): String {
        return "SecAlarm(title='$title', notice='$notice', gw_mac='$gw_mac', happend_time='$happend_time', status=$status)"
    }
}
