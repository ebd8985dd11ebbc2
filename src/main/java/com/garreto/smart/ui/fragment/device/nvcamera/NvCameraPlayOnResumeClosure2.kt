/*
 * Error callback that only prints the stack trace; the Rx stream ends after it.
 */
package com.garreto.smart.ui.fragment.device.nvcamera

import rx.functions.Action1

object NvCameraPlayOnResumeClosure2 : Action1<Throwable> {
    override fun call(e: Throwable) {
        e.printStackTrace()
    }
}
