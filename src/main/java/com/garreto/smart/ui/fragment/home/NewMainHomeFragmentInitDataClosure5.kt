/*
 * Error handler that logs a failed quick-device load together with its throwable.
 */
package com.garreto.smart.ui.fragment.home

import com.garreto.smart.base.utils.Logger
import rx.functions.Action1

object NewMainHomeFragmentInitDataClosure5 : Action1<Throwable?> {
    override fun call(t: Throwable?) {
        Logger.e("quick:devices:$t")
    }
}
