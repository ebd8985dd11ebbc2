package com.garreto.smart.ui.fragment.security

import rx.functions.Action1

/** Error action that ignores the error. */
internal object SecurityAlarmFragmentInitDataClosure3 : Action1<Throwable> {
    /**
     * Consumes the error so RxJava does not throw OnErrorNotImplementedException.
     */
    override fun call(throwable: Throwable?) {
    }
}
