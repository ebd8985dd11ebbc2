package com.garreto.smart.ui.fragment.device.xzbox

import com.garreto.smart.base.utils.Logger

import rx.functions.Action1

/**
 * Logs an error from the send timer at error level; null prints as "null".
 */
object XzBoxAddStartSendInfoClosure2 : Action1<Throwable> {
    override fun call(throwable: Throwable?) {
        Logger.e("startSendInfo:" + throwable )
    }


}
