/*
 * Logs every Throwable it receives through Logger.e, as an Rx error callback.
 */
package com.garreto.smart.ui.viewmode.nordaren

import com.garreto.smart.base.utils.Logger

import rx.functions.Action1

internal object AddXmAccountErrorAction : Action1<Throwable> {
    override fun call(e: Throwable) {
        Logger.e(e.toString())
    }
}
