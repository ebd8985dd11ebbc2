/*
 * Turns a raw JSON reply into an Observable<Boolean> whose outcome DeviceModeDelZoneSubscribe
 * decides on subscription.
 */
package com.garreto.smart.mode

import rx.Observable
import rx.functions.Func1

object DeviceModeDelZoneClosure : Func1<String, Observable<Boolean>> {
    override fun call(json: String): Observable<Boolean> {
        return Observable.create(DeviceModeDelZoneSubscribe(json))
    }
}
