/*
 * Error callback that logs the received throwable with a "quick:devices:" prefix.
 */
package com.garreto.smart.ui.fragment.home

import com.garreto.smart.base.utils.Logger

import rx.functions.Action1

internal object QuickControlFragmentInitDataClosure4 : Action1<Throwable> {
    override fun call(throwable: Throwable?) {
        Logger.e("quick:devices:" + throwable)
    }
}
