/*
 * Logs any error raised during the box network check through the shared Logger.
 */
package com.garreto.smart.ui.fragment.device.xzbox

import com.garreto.smart.base.utils.Logger

import rx.functions.Action1

object CheckNetWorkErrorLogger : Action1<Throwable> {
    override fun call(e: Throwable?) {
        Logger.i("XzGwBoxAdd--initAndroidGw:+$e")
    }
}
