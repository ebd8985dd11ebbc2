/*
 * Success callback for zone loading. For the current gateway MAC it requests the device list and
 * passes it, together with the zones, to setDeviceByZone; without a MAC nothing happens. On
 * failure it queries zones and devices from deviceMode and logs the error.
 */
package com.garreto.smart.ui.viewmode.device

import com.garreto.smart.base.entity.Device
import com.garreto.smart.base.entity.Zone
import com.garreto.smart.base.utils.Logger
import rx.functions.Action1

//加载zone，成功读取
class DeviceHomeViewModeSetDeviceByZoneClosure3<T>(val mode: DeviceHomeViewMode<*>) : Action1<List<Zone>> {
    override fun call(zones: List<Zone>) {
        val isSave = mode.mode == DeviceHomeViewMode.Mode.DEVICE_VIEW_MODE_CONTROL
        mode.gw?.gw_mac?.let {gwMac ->
            mode.requestDevice?.unsubscribe()
                mode.requestDevice = mode.deviceMode.getDevicesList(gwMac,isSave)
                    .subscribe({
                        mode.setDeviceByZone(it,zones)
                    },{
                        val zonesList =  mode.deviceMode.queryZones(mode.gw!!.gw_mac!!) as MutableList<Zone>
                        val devicesList =  mode.deviceMode.queryDevice(mode.gw!!.gw_mac!!) as MutableList<Device>
                        mode.setDeviceByZone(devicesList,zonesList)
                        Logger.e("getDevicesList:"+it.toString())
                    })
            }
    }
}
