/*
 * On subscription, emits the cron from a successful response and stores it through parent.mode. A
 * non-zero retcode instead fails with a message prefixed "getDevCron:".
 */
package com.garreto.smart.mode

import com.garreto.smart.base.entity.BaseRespone
import com.garreto.smart.base.entity.DeviceCron
import rx.Observable
import rx.Subscriber

class DeviceModeGetDeviceCronSubscribe(val parent: DeviceModeGetDeviceCronClosure, val respone: BaseRespone<DeviceCron>) : Observable.OnSubscribe<DeviceCron> {

        override fun call(s: Subscriber<in DeviceCron>) {
            if (respone.retcode == 0) {
                s.onNext(respone.data)
                // Saving runs after onNext, so the subscriber receives the cron before it is
                // stored.
                parent.mode.saveDeviceCron(respone.data)
            } else {
                s.onError(Throwable("getDevCron:${respone.retcode}"))
            }
        }
}
