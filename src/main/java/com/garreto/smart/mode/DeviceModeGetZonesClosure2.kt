/*
 * Observable source that emits nothing and fails at once with the message "gw_mac is null".
 */
package com.garreto.smart.mode

import com.garreto.smart.base.entity.Zone
import rx.Observable
import rx.Subscriber

object DeviceModeGetZonesClosure2 : Observable.OnSubscribe<MutableList<Zone>> {
    override fun call(s: Subscriber<in MutableList<Zone>>) {
        s.onError(Throwable("gw_mac is null"))
    }

}
