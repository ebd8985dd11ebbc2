/*
 * Error callback for an RxJava stream. It only logs the Throwable at error level and does not
 * rethrow it.
 */
package com.garreto.smart.ui.fragment.system

import com.garreto.smart.base.utils.Logger

import rx.functions.Action1

internal object SystemGwAuthorizationFragmentAuthApplyShowShareCamOnSucClosure1x1x2 : Action1<Throwable> {
    override fun call(throwable: Throwable) {
        Logger.e("allowCamAuth:$throwable")
    }
}
