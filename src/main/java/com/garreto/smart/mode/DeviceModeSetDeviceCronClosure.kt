/*
 * Maps a device cron set response to an Observable<DeviceCron> that
 * DeviceModeSetDeviceCronSubscribe resolves on subscription, either to the returned cron or to an
 * error carrying the retcode.
 */
package com.garreto.smart.mode

import com.garreto.smart.base.entity.BaseRespone
import com.garreto.smart.base.entity.DeviceCron
import rx.Observable
import rx.functions.Func1

object DeviceModeSetDeviceCronClosure : Func1<BaseRespone<DeviceCron>, Observable<DeviceCron>> {
    override fun call(re: BaseRespone<DeviceCron>): Observable<DeviceCron> {
        return Observable.create(DeviceModeSetDeviceCronSubscribe(re))
    }

}
