/*
 * Holds user, device and admin identity and a sign, with every string non-null and empty by
 * default. lev starts at 1, and toString leaves lev out.
 */
package com.garreto.smart.base.entity

import com.google.gson.annotations.Expose

class GwSwitchAuth {

    @Expose
    var userid: String = ""
    @Expose
    var user_name: String = ""
    @Expose
    var user_type: String = ""
    @Expose
    var lev: Int = 1
    @Expose
    var dev_mac: String = ""
    @Expose
    var dev_name: String = ""
    @Expose
    var admin_id: String = ""
    @Expose
    var admin_type: String = ""
    @Expose
    var sign: String = ""

    override fun toString(): String {
        return "GwSwitchAuth(userid='$userid', user_name='$user_name', user_type='$user_type', dev_mac='$dev_mac', dev_name='$dev_name', admin_id='$admin_id', admin_type='$admin_type', sign='$sign')"
    }


}
