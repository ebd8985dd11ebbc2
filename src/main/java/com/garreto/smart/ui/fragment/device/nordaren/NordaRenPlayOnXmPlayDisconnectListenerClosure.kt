/*
 * Moves the SDK's disconnect callback onto the main thread, where NordaRenPlayDisconnectAction
 * shows the timeout dialog. The emitted value is only a trigger.
 */
package com.garreto.smart.ui.fragment.device.nordaren

import com.nordaren.core.event.XmSysEvent

import rx.Observable
import rx.android.schedulers.AndroidSchedulers

/**
 * 停止接收数据
 */
internal class NordaRenPlayOnXmPlayDisconnectListenerClosure(val owner: NordaRenPlay):XmSysEvent.OnXmPlayDisconnectListener {
    override fun onDisconnect() {
        Observable.just("").observeOn(AndroidSchedulers.mainThread()).subscribe(NordaRenPlayDisconnectAction(this))
    }
}
