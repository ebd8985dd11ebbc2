/*
 * Stores a device's latest state as a row of the LiteOrm table device_state, keyed by did, with
 * sid, dtype and a pinfo list. LiteOrm saves pinfo as a one-to-many relation to Device.PinfoBean
 * rows.
 */
package com.garreto.smart.base.entity

import com.google.gson.annotations.Expose
import com.litesuits.orm.db.annotation.Mapping
import com.litesuits.orm.db.annotation.PrimaryKey
import com.litesuits.orm.db.annotation.Table
import com.litesuits.orm.db.enums.AssignType
import com.litesuits.orm.db.enums.Relation

@Table("device_state")
class DeviceState {
    /**
     * The app assigns this key, so did must be set before the row is saved.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    @Expose
    var did:String? = null

    @Expose
    var sid:String? = null

    @Expose
    var  dtype:String? = null

    @Mapping(Relation.OneToMany)
    @Expose
    var pinfo: ArrayList<Device.PinfoBean>? = null

    override fun toString(): String {
        return "DeviceState(did=$did, sid=$sid, dtype=$dtype, pinfo=$pinfo)"
    }
}
