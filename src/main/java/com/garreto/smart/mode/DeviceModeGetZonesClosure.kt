/*
 * Holds the mode, a gateway and a save flag, and turns a raw zone list JSON reply into an
 * Observable built by DeviceModeGetZonesSubscribe, which reads these through parent.
 */
package com.garreto.smart.mode

import com.garreto.smart.base.entity.GwInfo
import com.garreto.smart.base.entity.Zone
import rx.Observable
import rx.functions.Func1

class DeviceModeGetZonesClosure(val mode: DeviceMode, val gw: GwInfo, val isSave: Boolean) : Func1<String, Observable<MutableList<Zone>>> {
        override fun call(r: String): Observable<MutableList<Zone>> {
            return Observable.create(DeviceModeGetZonesSubscribe(this, r))
        }
}
