/*
 * Prints the stack trace of an error from the network check.
 */
package com.garreto.smart.ui.fragment.device.xzbox

import rx.functions.Action1

object CheckNetWorkStackTracePrinter : Action1<Throwable> {
    override fun call(e: Throwable?) {
        e!!.printStackTrace()
    }
}
