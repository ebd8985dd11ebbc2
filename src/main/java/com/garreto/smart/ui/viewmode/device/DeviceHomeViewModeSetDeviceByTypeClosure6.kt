/*
 * A single shared Action1 of Throwable that discards whatever error it receives.
 */
package com.garreto.smart.ui.viewmode.device

import rx.functions.Action1

/**
 * 忽略 error
 */
object DeviceHomeViewModeSetDeviceByTypeClosure6 : Action1<Throwable>{
    override fun call(p0: Throwable?) {

    }
}
