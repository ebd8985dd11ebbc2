/*
 * Error handler for the address stream that only prints the stack trace.
 */
package com.garreto.smart.ui.fragment.home

import rx.functions.Action1

object WeatherErrorAction :Action1<Throwable> {
    override fun call(t: Throwable?) {
        t?.printStackTrace()
    }

}
