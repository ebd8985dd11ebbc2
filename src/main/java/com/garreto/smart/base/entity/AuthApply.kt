/*
 * Describes an authorization request as a Gson model that LiteOrm also stores in the auth_apply
 * table. Fields marked @Ignore pass through Gson but are not saved as columns. isAccept has no
 * @Expose, so it is saved but skipped by a Gson instance that requires @Expose.
 */
package com.garreto.smart.base.entity

import com.google.gson.annotations.Expose
import com.litesuits.orm.db.annotation.Ignore
import com.litesuits.orm.db.annotation.PrimaryKey
import com.litesuits.orm.db.annotation.Table
import com.litesuits.orm.db.enums.AssignType

@Table("auth_apply")
class AuthApply {
    @Expose
    var title: String = ""
    @Expose
    var notice: String = ""
    @Expose
    var userid: String = ""
    @Expose
    var user_name: String = ""
    @Expose
    var user_type: String = ""
    @Expose
    var user_icon: String = ""
    @Expose
    var gw_mac: String = ""
    @Expose
    var gw_name: String = ""
    /**
     * The caller assigns this key instead of having it generated, so two requests with the same
     * happend_time map to one row.
     */
    @Expose
    @PrimaryKey(AssignType.BY_MYSELF)
    var happend_time: String = ""
    @Expose
    var date: String = ""
    @Expose
    var adm_user_id: String = ""
    @Expose
    @Ignore
    var exp_time: String = ""
    @Expose
    @Ignore
    var sign: String = ""
    @Expose
    @Ignore
    var lev: String = "1"
    @Expose
    var dev_id: String = ""
    @Expose
    var dev_mac: String = ""
    @Expose
    var dev_name: String = ""
    @Expose
    var dev_type: String = ""
    var isAccept: Boolean = false

    /**
     * Column names for building LiteOrm queries by gateway MAC or admin user id.
     */
    object column {
        val DEVICE_GW_MAC = "gw_mac"
        val DEVICE_ADM_USER_ID = "adm_user_id"
    }

    override fun toString(): String {
        return "AuthApply(title='$title', notice='$notice', userid='$userid', user_name='$user_name', user_type='$user_type', user_icon='$user_icon', gw_mac='$gw_mac', gw_name='$gw_name', happend_time='$happend_time', date='$date', adm_user_id='$adm_user_id', exp_time='$exp_time', sign='$sign', lev='$lev', dev_id='$dev_id', dev_mac='$dev_mac', dev_name='$dev_name', dev_type='$dev_type', isAccept=$isAccept)"
    }
}
