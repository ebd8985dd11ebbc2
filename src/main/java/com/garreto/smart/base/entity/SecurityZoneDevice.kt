/*
 * Groups device controls into one security zone and shows how many of them report an on state.
 * addDevice builds a DeviceControl for each new did, and each control's events are passed on to
 * the zone's listener, which is read when the event fires, so it can be set later. update counts
 * the devices whose first pinfo entry has pstate "01". It then writes that count into tv_state and
 * crp_security. When zid is 1000000001, addListener and update do nothing.
 */
package com.garreto.smart.base.entity

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.garreto.smart.base.utils.RxManage
import com.garreto.smart.mode.DeviceControl
import com.garreto.smart.mode.DeviceControl.DeviceListener
import com.garreto.smart.ui.custom.sectorprogressview.ColorfulRingProgressView

/**
 * 安防分区设备实体
 */



class SecurityZoneDevice {
    var name: String? = null
    private var size: Int = 0
    var zid = 0
    var tv_state: TextView? = null
    var crp_security: ColorfulRingProgressView? = null
    var sum_open = 0
    var devices: MutableList<DeviceControl> = ArrayList()
    var listener: DeviceListener? = null

    /**
     * Gives every device already in the list a new listener that passes events on to this zone's
     * listener, replacing any listener set before.
     */
    fun addListener() {
        if (zid != 1000000001){
            devices.forEach {
                it.deviceListener = object : DeviceListener {
                    override fun OnDeviceListener(action: String, obj: Any) {
                        listener?.OnDeviceListener(action, obj)
                    }

                }
            }
        }
    }

    fun setSize(size: Int) {
        this.size = size;
    }

    /**
     * Returns the current length of devices, not the value given to setSize.
     */
    fun getSize(): Int{
        return devices.size
    }


    /**
     * Example: with 3 devices of which 2 match, the text becomes "2/3 开启" and the ring gets
     * 2/3*100 ≈ 66.7; with no devices the text is "0/0 开启" and the ring is set to 0, which also
     * avoids dividing by zero.
     */
    fun update(){
        if (zid != 1000000001){
            sum_open = 0
            devices.forEach {
                // Only the first pinfo entry is checked, and both device and pinfo must be
                // non-null here.
                if(it.device!!.pinfo!![0].pstate == "01") {
                    sum_open++
                }
            }
            tv_state?.text = "$sum_open" + "/" + getSize() + " 开启"
            if(getSize() == 0) {
                if (crp_security != null) {
                    crp_security?.setPercent(0.0f)
                }
            }else{
                if (crp_security != null) {
                    crp_security?.setPercent(sum_open.toFloat()/getSize() * 100)
                }

            }
        }
    }


    fun createView(activity: Activity, view: View): View {
        return view
    }

    /**
     * Returns the new control when no device in the list has the same did; otherwise it returns
     * null and the list is left as it is.
     */
    fun addDevice(device: Device, rxManage: RxManage): DeviceControl? {
        var isAdd = true
        devices.forEach {
            if(it.device?.did == device.did) {
                isAdd = false
            }
        }
        // The control is built and given a listener even for a duplicate did, and is then dropped
        // below.
        var devcieControl: DeviceControl? = DeviceControl(device, rxManage, "SecurityDeviceViewMode" + zid, true)

        devcieControl?.deviceListener = 
            object : DeviceListener {
                override fun OnDeviceListener(action: String, obj: Any) {
                    listener?.OnDeviceListener(action, obj)
                }
            }
        

        if (isAdd){
            devices.add(devcieControl!!)
        }else{
            devcieControl = null
        }
        return devcieControl
    }
}
