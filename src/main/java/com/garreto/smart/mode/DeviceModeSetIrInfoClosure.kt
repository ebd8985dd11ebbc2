/*
 * Converts an infrared-code reply into an Observable<Boolean> for use in an RxJava chain. Retcode
 * 0 emits true and completes. Any other retcode errors with a Throwable whose message is only the
 * bare code, with no prefix.
 */
package com.garreto.smart.mode

import com.garreto.smart.base.entity.BaseRespone
import com.garreto.smart.base.entity.IrCodeRequest

import rx.Observable
import rx.Subscriber
import rx.functions.Func1

internal object DeviceModeSetIrInfoClosure : Func1<BaseRespone<IrCodeRequest>, Observable<Boolean>> {
    override fun call(req: BaseRespone<IrCodeRequest>): Observable<Boolean> {
        return Observable.create { s: Subscriber<in Boolean> ->
            when (req.retcode) {
                0 -> {
                    s.onNext(true)
                    s.onCompleted()
                }
                else -> {
                    // For example, retcode 7 yields an error whose message is "7".
                    s.onError(Throwable(req.retcode.toString()))
                }
            }
        }
    }
}
