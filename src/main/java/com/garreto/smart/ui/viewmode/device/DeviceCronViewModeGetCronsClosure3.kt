/*
 * A single shared RxJava Action0 whose call has no effect.
 */
package com.garreto.smart.ui.viewmode.device

import rx.functions.Action0

internal object DeviceCronViewModeGetCronsClosure3 : Action0 {
    override fun call() {
    }
}
