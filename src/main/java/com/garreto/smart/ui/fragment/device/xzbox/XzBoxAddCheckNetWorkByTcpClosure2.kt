/*
 * Logs an Rx stream error at info level; a null throwable prints as "null".
 */
package com.garreto.smart.ui.fragment.device.xzbox

import com.garreto.smart.base.utils.Logger

import rx.functions.Action1

object XzBoxAddCheckNetWorkByTcpClosure2 : Action1<Throwable> {
    override fun call(throwable: Throwable?) {
        Logger.i("XzGwBoxAdd--initAndroidGw:+" + throwable )
    }
}
