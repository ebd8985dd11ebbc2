package com.garreto.smart.mode

import com.garreto.smart.base.entity.GwInfo
import com.garreto.smart.base.entity.Zone
import rx.Observable
import rx.functions.Func1

class DeviceModeGetZonesClosure(val mode: DeviceMode, val gw: GwInfo, val isSave: Boolean) : Func1<String, Observable<List<Zone>>> {
        override fun call(r: String): Observable<List<Zone>> {
            return Observable.create(DeviceModeGetZonesSubscribe(this, r))
        }
}
