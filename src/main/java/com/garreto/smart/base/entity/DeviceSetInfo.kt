/*
 * Extends Device with two Gson-exposed string fields and lets the whole object travel through an
 * Android Parcel. Writing lets the superclass write the inherited fields first and then appends
 * time and pwd. The parcel constructor reads those inherited fields one by one and then these two,
 * so both sides must keep the same order.
 */
package com.garreto.smart.base.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose

class DeviceSetInfo() : Device() {

    @Expose
    var time: String? = null
    @Expose
    var pwd: String? = null

    /**
     * Parcel values are positional, so these reads must follow the superclass's write order
     * exactly; one mismatch shifts every later field.
     */
    constructor(parcel: Parcel) : this() {
        did = parcel.readString()
        sid = parcel.readString()
        donline = parcel.readInt()
        dname = parcel.readString()
        sname = parcel.readString()
        dtype = parcel.readString()
        dzone = parcel.readInt()
        dzname = parcel.readString()
        pnum = parcel.readInt()
        gw_mac = parcel.readString()
        device_on = parcel.readInt()
        // pinfo always becomes a new ArrayList that readList fills in place, using PinfoBean's
        // class loader to rebuild each element.
        pinfo = ArrayList<Device.PinfoBean>().also { parcel.readList(it, Device.PinfoBean::class.java.classLoader) }
        time = parcel.readString()
        pwd = parcel.readString()
    }


    override fun toString(): String {
        return "DeviceSetInfo(gw_mac=$gw_mac, time=$time, pwd=$pwd)"
    }

    /**
     * time and pwd go after the superclass fields, which is where the parcel constructor reads
     * them.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(time)
        parcel.writeString(pwd)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeviceSetInfo> {
        override fun createFromParcel(parcel: Parcel): DeviceSetInfo {
            return DeviceSetInfo(parcel)
        }

        override fun newArray(size: Int): Array<DeviceSetInfo?> {
            return arrayOfNulls(size)
        }
    }
}
