/*
 * On subscription, emits the response's cron when retcode is 0; otherwise it fails with a message
 * prefixed "setDevCron:", for example "setDevCron:4".
 */
package com.garreto.smart.mode

import com.garreto.smart.base.entity.BaseRespone
import com.garreto.smart.base.entity.DeviceCron
import rx.Observable
import rx.Subscriber

class DeviceModeSetDeviceCronSubscribe(private val re: BaseRespone<DeviceCron>) : Observable.OnSubscribe<DeviceCron> {
    override fun call(s: Subscriber<in DeviceCron>) {
        if (re.retcode == 0) {
            s.onNext(re.data)
        } else {
            s.onError(Throwable("setDevCron:" + re.retcode))
        }
    }
}
