package com.garreto.smart.ui.viewmode.device

import rx.functions.Action0

/** Action that does nothing. */
internal object DeviceEditViewModeSaveDeviceEditClosure6 : Action0 {
    /**
     * Single shared instance; invoking it any number of times has no effect.
     */
    override fun call() {
    }
}
