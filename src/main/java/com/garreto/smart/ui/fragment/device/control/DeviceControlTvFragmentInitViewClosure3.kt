/*
 * Error callback for an Rx subscription that only logs the throwable's string form through Logger.
 */
package com.garreto.smart.ui.fragment.device.control

import com.garreto.smart.base.utils.Logger

import rx.functions.Action1

object DeviceControlTvFragmentInitViewClosure3 : Action1<Throwable> {
    override fun call(e: Throwable) {
        Logger.e("" + e.toString())
    }
}
