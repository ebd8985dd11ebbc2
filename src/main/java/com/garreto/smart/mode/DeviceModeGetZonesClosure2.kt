package com.garreto.smart.mode

import com.garreto.smart.base.entity.Zone
import rx.Observable
import rx.Subscriber

object DeviceModeGetZonesClosure2 : Observable.OnSubscribe<List<Zone>> {
    override fun call(s: Subscriber<in List<Zone>>) {
        s.onError(Throwable("gw_mac is null"))
    }

}
