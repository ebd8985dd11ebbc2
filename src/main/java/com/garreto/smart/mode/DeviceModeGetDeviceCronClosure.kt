/*
 * Wraps a device cron response in an Observable built by DeviceModeGetDeviceCronSubscribe. It
 * passes itself along so that the subscriber can reach mode to store the cron.
 */
package com.garreto.smart.mode

import com.garreto.smart.base.entity.BaseRespone
import com.garreto.smart.base.entity.DeviceCron
import rx.Observable
import rx.functions.Func1

class DeviceModeGetDeviceCronClosure(val mode: DeviceMode) : Func1<BaseRespone<DeviceCron>, Observable<DeviceCron>> {
        override fun call(respone: BaseRespone<DeviceCron>): Observable<DeviceCron> {
            return Observable.create(DeviceModeGetDeviceCronSubscribe(this, respone))
        }

}
