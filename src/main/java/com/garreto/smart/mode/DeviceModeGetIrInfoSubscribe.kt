/*
 * On subscription, emits the IR code data when retcode is 0; otherwise it fails with the retcode
 * as the bare message, for example "5".
 */
package com.garreto.smart.mode

import com.garreto.smart.base.entity.BaseRespone
import com.garreto.smart.base.entity.IrCode
import rx.Observable
import rx.Subscriber

class DeviceModeGetIrInfoSubscribe(private val req: BaseRespone<IrCode>) : Observable.OnSubscribe<IrCode> {
    override fun call(s: Subscriber<in IrCode>) {
        if (req.retcode == 0) {
            s.onNext(req.data)
        } else {
            s.onError(Throwable("" + req.retcode))
        }

    }
}
