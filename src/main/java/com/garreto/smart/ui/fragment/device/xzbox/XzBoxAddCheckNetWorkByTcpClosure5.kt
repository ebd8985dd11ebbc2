/*
 * Prints the stack trace of an Rx stream error; the parameter is non-null.
 */
package com.garreto.smart.ui.fragment.device.xzbox

import rx.functions.Action1

object XzBoxAddCheckNetWorkByTcpClosure5 : Action1<Throwable> {
    override fun call(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
