/*
 * A single shared Action0 instance whose call has no effect.
 */
package com.garreto.smart.ui.viewmode.device

import rx.functions.Action0

/**
 *空对象模式 no operation
 */
object DeviceHomeViewModeSetDeviceByTypeClosure3x3 : Action0 {
    override fun call() {

    }
}
