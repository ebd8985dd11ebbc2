/*
 * Maps an IR code response to an Observable that DeviceModeGetIrInfoSubscribe resolves on
 * subscription, either to the code or to a retcode error.
 */
package com.garreto.smart.mode

import com.garreto.smart.base.entity.BaseRespone
import com.garreto.smart.base.entity.IrCode
import rx.Observable
import rx.functions.Func1

object DeviceModeGetIrInfoClosure : Func1<BaseRespone<IrCode>, Observable<IrCode>> {
    override fun call(req: BaseRespone<IrCode>): Observable<IrCode> {
        return Observable.create(DeviceModeGetIrInfoSubscribe(req))
    }
}
