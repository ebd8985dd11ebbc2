/*
 * Error callback for an RxJava subscription that logs the throwable with an addLockUser prefix.
 */
package com.garreto.smart.ui.fragment.device.control.lock

import com.garreto.smart.base.utils.Logger

import rx.functions.Action1

object DeviceControlLockSetPwdAddUserRequestClosure2 : Action1<Throwable> {
    override fun call(t: Throwable?) {
        Logger.e("addLockUser:" + t)
    }

}
