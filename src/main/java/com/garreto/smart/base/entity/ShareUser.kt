/*
 * Holds data about sharing access to a gateway, with the shared user's credentials and limits
 * nested in UserInfo.
 */
package com.garreto.smart.base.entity

class ShareUser {
    var gw_mac: String? = null
    var user_info: UserInfo? = null
    var dev_list: List<String>? = null
    var pwd: String? = null
    var time: String? = null

    /**
     * As an inner class, each UserInfo belongs to an enclosing ShareUser instance.
     */
    inner class UserInfo {
        var userid: String? = null
        var upwd: String? = null
        var link_type: String? = null
        var limit_time: String? = null
    }
}
