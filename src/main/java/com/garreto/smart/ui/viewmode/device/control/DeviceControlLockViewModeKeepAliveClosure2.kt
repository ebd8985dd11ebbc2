/*
 * Supplies an onError action that swallows every Throwable, so the subscriber never gets RxJava's
 * OnErrorNotImplementedException.
 */
package com.garreto.smart.ui.viewmode.device.control

import rx.functions.Action1

// 出错时不做处理
internal object DeviceControlLockViewModeKeepAliveClosure2 : Action1<Throwable> {
    override fun call(t: Throwable?) {
    }
}
