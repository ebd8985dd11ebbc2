/*
 * An RxJava Action0 whose call does nothing, serving as an empty callback.
 */
package com.garreto.smart.ui.viewmode.device

import rx.functions.Action0

internal object DeviceCronViewModeAddFinishClosure3 : Action0 {
    override fun call() {
    }
}
