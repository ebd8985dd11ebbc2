/*
 * Checks an already parsed device response on subscription. Retcode 0 emits true and then
 * completes. Any other value fails with the bare number as the message, so retcode 3 gives the
 * message "3".
 */
package com.garreto.smart.mode

import com.garreto.smart.base.entity.BaseRespone
import com.garreto.smart.base.entity.Device
import rx.Observable
import rx.Subscriber

class DeviceModeDelDeviceSubscribe(private val req: BaseRespone<Device>) : Observable.OnSubscribe<Boolean> {
    override fun call(s: Subscriber<in Boolean>) {
        if (req.retcode != 0) {
            s.onError(Throwable("" + req.retcode))
        } else {
            s.onNext(true)
            s.onCompleted()
        }

    }
}
