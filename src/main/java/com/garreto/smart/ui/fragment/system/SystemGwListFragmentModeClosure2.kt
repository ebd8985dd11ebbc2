/*
 * Error handler that logs the Throwable at error level with a "modGw:" prefix.
 */
package com.garreto.smart.ui.fragment.system

import com.garreto.smart.base.utils.Logger

import rx.functions.Action1

object SystemGwListFragmentModeClosure2 : Action1<Throwable> {
    override fun call(e: Throwable?) {
        Logger.e("modGw:$e")
    }
}
