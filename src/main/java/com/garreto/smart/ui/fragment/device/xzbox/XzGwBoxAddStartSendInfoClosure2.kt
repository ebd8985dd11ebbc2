/*
 * Error handler for the startSendInfo stream: it only logs the throwable with a "startSendInfo:"
 * prefix.
 */
package com.garreto.smart.ui.fragment.device.xzbox

import com.garreto.smart.base.utils.Logger

import rx.functions.Action1

internal object XzGwBoxAddStartSendInfoClosure2 : Action1<Throwable> {

    override fun call(e: Throwable) {
        Logger.e("startSendInfo:$e")
    }
}
