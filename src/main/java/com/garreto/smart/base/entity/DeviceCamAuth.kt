/*
 * Gson-mapped authorization record that ties a camera (mac, id, name, type) to an admin (id, name,
 * type), with a level, an expiry and a sign. Every field is a String that defaults to empty, so
 * values that look numeric, such as lev and exp_time, stay as text.
 */
package com.garreto.smart.base.entity

import com.google.gson.annotations.Expose

class DeviceCamAuth {

    /**
     * "admin_type":"user",
     * "lev":"1",
     * "dev_type":"327",
     * "exp_time":"0"
     */

    @Expose
    var dev_mac = ""

    @Expose
    var dev_id = ""

    @Expose
    var dev_name = ""

    @Expose
    var dev_type = ""

    @Expose
    var admin_id = ""

    @Expose
    var admin_name = ""

    @Expose
    var admin_type = ""

    @Expose
    var lev = ""

    @Expose
    var exp_time = ""

    @Expose
    var sign = ""

    override fun toString(): String {
        return "DeviceCamAuth(dev_mac='$dev_mac', dev_id='$dev_id', dev_name='$dev_name', dev_type='$dev_type', admin_id='$admin_id', admin_name='$admin_name', admin_type='$admin_type', lev='$lev', exp_time='$exp_time', sign='$sign')"
    }


}
