/*
 * Failure callback for zone loading. Zones are queried from deviceMode by gateway MAC, and then
 * the device list is requested as in the success path. Devices reach setDeviceByZone only when
 * zones are non-null, and a failed request falls back to queryDevice. The zone error is logged
 * even when no gateway is set.
 */
package com.garreto.smart.ui.viewmode.device

import com.garreto.smart.base.utils.Logger
import rx.functions.Action1

//加载zone，失败查询db
class DeviceHomeViewModeSetDeviceByZoneClosure4<T>(val mode: DeviceHomeViewMode<*>) :Action1<Throwable>{
    override fun call(it: Throwable) {
        val zones = mode.gw?.gw_mac?.let { gwMac -> mode.deviceMode.queryZones(gwMac) }
        mode.gw?.gw_mac?.let { gwMac ->
            val isSave = mode.mode == DeviceHomeViewMode.Mode.DEVICE_VIEW_MODE_CONTROL
            mode.requestDevice?.unsubscribe()
            mode.requestDevice = mode.deviceMode.getDevicesList(gwMac,isSave)
                .subscribe({ devices ->
                    if (zones != null) {
                        mode.setDeviceByZone(devices,zones)
                    }
                },{
                    val devicesList =mode.gw?.gw_mac?.let {   mode.deviceMode.queryDevice(it) }
                    if (zones != null && devicesList != null) {
                        mode.setDeviceByZone(devicesList,zones)
                    }
                    Logger.e("getDevicesList:"+zones.toString()+it.toString())
                })
        }
        Logger.e("getZones:"+it.toString())
    }
}
