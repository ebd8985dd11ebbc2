/*
 * Holds the mode, the gateway MAC and a save flag for a device list fetch. Its call logs the
 * incoming list response and hands it to DeviceModeGetDevicesListSubscribe, which reads these
 * fields through parent.
 */
package com.garreto.smart.mode

import com.garreto.smart.base.entity.BaseListRespone
import com.garreto.smart.base.entity.Device
import com.garreto.smart.base.utils.Logger
import rx.Observable
import rx.functions.Func1

class DeviceModeGetDevicesListClosure(val mode: DeviceMode, val gwMac: String, val isSave: Boolean) : Func1<BaseListRespone<Device>, Observable<MutableList<Device>>> {

        override fun call(wflist: BaseListRespone<Device>): Observable<MutableList<Device>> {
            Logger.i("wfDevList:$wflist")
            return Observable.create(DeviceModeGetDevicesListSubscribe(this,wflist))
        }
}
