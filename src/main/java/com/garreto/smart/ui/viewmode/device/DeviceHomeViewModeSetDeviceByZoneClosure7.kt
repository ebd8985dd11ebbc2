/*
 * Error handler that receives a Throwable and discards it.
 */
package com.garreto.smart.ui.viewmode.device

import rx.functions.Action1

object DeviceHomeViewModeSetDeviceByZoneClosure7 : Action1<Throwable> {
    override fun call(throwable: Throwable) {
        // errors are ignored
    }

}
