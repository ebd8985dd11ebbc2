/*
 * On subscription, emits true and completes when the device set response has retcode 0; any other
 * value fails with the bare retcode as the message, for example "7".
 */
package com.garreto.smart.mode

import com.garreto.smart.base.entity.BaseRespone
import com.garreto.smart.base.entity.Device
import rx.Observable
import rx.Subscriber

class DeviceModeSetDeviceSubscribe(private val req: BaseRespone<Device>) : Observable.OnSubscribe<Boolean> {
    override fun call(s: Subscriber<in Boolean>) {
        if (req.retcode == 0) {
            s.onNext(true)
            s.onCompleted()
        } else {
            s.onError(Throwable("" + req.retcode))
        }
    }

}
