/*
 * Logs an Rx error's text; a null throwable is logged as "null".
 */
package com.garreto.smart.ui.fragment.device.control

import com.garreto.smart.base.utils.Logger

import rx.functions.Action1

internal object DeviceControlAllFragmentInitViewClosure4: Action1<Throwable> {
    override fun call(t: Throwable?) {
        Logger.e("" + t.toString())
    }
}
