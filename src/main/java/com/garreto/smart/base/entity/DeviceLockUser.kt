/*
 * Plain door-lock user holder with empty-string defaults and pid 1; toString prints all seven
 * fields.
 */
package com.garreto.smart.base.entity

/**
 *Module 门锁用户实体
 */

class DeviceLockUser{

    var gw_mac = ""
    var did = ""
    var uid = ""
    var dtype = ""
    var pid = 1
    var uname = ""
    var utype = ""

    override fun toString(): String {
        return "DeviceLockUser(gw_mac='$gw_mac', did='$did', uid='$uid', dtype='$dtype', pid=$pid, uname='$uname', utype='$utype')"
    }
}
