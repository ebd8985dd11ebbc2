/*
 * Stores one phone_info row describing the phone and app: OS, phone id, app version, language, OS
 * version, version name, location, IP and MAC. No field carries @Expose, so a Gson built to honor
 * that annotation writes none of them.
 */
package com.garreto.smart.base.entity

import com.litesuits.orm.db.annotation.PrimaryKey
import com.litesuits.orm.db.annotation.Table
import com.litesuits.orm.db.enums.AssignType

@Table("phone_info")
class PhoneInfo {
    /**
     * id is assigned by the caller rather than generated, so it must be set before saving.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    var id: Int = 0

    var phooneos: String? = null
    var phoneid: String? = null
    var appversion: String? = null
    var phonelang: String? = null
    var os_version: String? = null
    var version_name: String? = null
    var location: String? = null
    var phone_ip: String? = null
    var app_mac: String? = null

    /**
     * Null fields print as the text null.
     */
    override fun toString(): String {
        return "PhoneInfo{" +
                "id=" + id +
                ", phooneos='" + phooneos + '\''.toString() +
                ", phoneid='" + phoneid + '\''.toString() +
                ", appversion='" + appversion + '\''.toString() +
                ", phonelang='" + phonelang + '\''.toString() +
                ", os_version='" + os_version + '\''.toString() +
                ", version_name='" + version_name + '\''.toString() +
                ", location='" + location + '\''.toString() +
                ", phone_ip='" + phone_ip + '\''.toString() +
                ", app_mac='" + app_mac + '\''.toString() +
                '}'.toString()
    }
}
