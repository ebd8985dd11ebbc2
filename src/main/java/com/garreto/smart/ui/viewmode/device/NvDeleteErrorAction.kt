/*
 * Error handler for the NvCamera delCam request; it only logs the throwable.
 */
package com.garreto.smart.ui.viewmode.device

import com.garreto.smart.base.utils.Logger
import rx.functions.Action1

object NvDeleteErrorAction : Action1<Throwable> {
    override fun call(throwable: Throwable) {
        Logger.e("delCam:$throwable")
    }
}
