/*
 * Maps a device set response to an Observable<Boolean> that DeviceModeSetDeviceSubscribe resolves
 * on subscription, either to true or to a retcode error.
 */
package com.garreto.smart.mode

import com.garreto.smart.base.entity.BaseRespone
import com.garreto.smart.base.entity.Device
import rx.Observable
import rx.functions.Func1

object DeviceModeSetDeviceClosure : Func1<BaseRespone<Device>, Observable<Boolean>> {
    override fun call(req: BaseRespone<Device>): Observable<Boolean> {
        return Observable.create(DeviceModeSetDeviceSubscribe(req))
    }

}
