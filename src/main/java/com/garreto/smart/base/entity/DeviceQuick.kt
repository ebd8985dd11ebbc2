/*
 * Caches one device as a row of the LiteOrm table device_quick, keyed by an id that the app builds
 * itself. setData fills the row from a Device, and getData turns it back into a new Device. Fields
 * marked @Expose are the ones Gson writes and reads when it is set to skip unmarked fields.
 */
package com.garreto.smart.base.entity

import com.google.gson.annotations.Expose
import com.litesuits.orm.db.annotation.Mapping
import com.litesuits.orm.db.annotation.PrimaryKey
import com.litesuits.orm.db.annotation.Table
import com.litesuits.orm.db.enums.AssignType
import com.litesuits.orm.db.enums.Relation

@Table("device_quick")
class DeviceQuick {
    /**
     * Assigned by the app, not by LiteOrm, so it must be set before the row is saved; setData sets
     * it.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    var id = ""
    /** 网关ID */
    @Expose
    var did:String? = null

    /** 子设备ID  0 单灯*/
    @Expose
    var sid:String? = null

    /** 设备名 */
    @Expose
    var dname:String? = null

    /** 设备类型 */
    @Expose
    var dtype:String? = null

    /** 楼层ID */
    @Expose
    var dzone = 1000000000

    /** 楼层名 */
    @Expose
    var dzname:String? = null

    /*** 网关的mac*/
    @Expose
    var gw_mac: String? = null

    /*** 1 在线  0: 离线*/
    @Expose
    var donline: Int = 0

    /**
     * Stored by LiteOrm as a one-to-many relation to Device.PinfoBean rows.
     */
    @Mapping(Relation.OneToMany)
    @Expose
    var pinfo: ArrayList<Device.PinfoBean>? = null

    /** 端口数量 */
    @Expose
    var pnum: Int = 0

    override fun toString(): String {
        return "DeviceQuick(id='$id', did=$did, sid=$sid, dname=$dname, dtype=$dtype, dzone=$dzone, dzname=$dzname, gw_mac=$gw_mac, donline=$donline, pinfo=$pinfo, pnum=$pnum)"
    }

    fun setData(device: Device) {
        // Joins did and the first pid, so did A1 and first pid 3 give A1_3; a null pinfo throws
        // here, and so does an empty one.
        id = device.did + "_" + device.pinfo!![0].pid
        did = device.did
        sid = device.sid
        dname = device.dname
        dzone = device.dzone
        dzname = device.dzname
        gw_mac = device.gw_mac
        pinfo = device.pinfo
        pnum = device.pnum
        donline = device.donline
        dtype = device.dtype
    }

    /**
     * Copies every field except id into a new Device.
     */
    fun getData(): Device {
        val device = Device()
        device.did = did
        device.pinfo = pinfo
        device.dname = dname
        device.donline = donline
        device.dtype = dtype
        device.dzname = dzname
        device.dzone = dzone
        device.pnum = pnum
        device.sid = sid
        device.gw_mac = gw_mac
        return device
    }

    /**
     * Column names for building LiteOrm queries on gw_mac and id.
     */
    object column {
        val DEVICE_QUICK_GW_MAC = "gw_mac"
        val DEVICE_QUICK_ID = "id"
    }
}
