/*
 * Receives online-state changes for the device, logs the camera and passes the online flag to
 * NordaRenPlayOnlineAction on the main thread. The emitted string only triggers the action.
 */
package com.garreto.smart.ui.fragment.device.nordaren

import com.nordaren.core.event.XmSysEvent
import com.garreto.smart.base.utils.Logger

import rx.Observable
import rx.android.schedulers.AndroidSchedulers

/**
 * 当前设备在线状态
 */
internal class NordaRenPlayOnlineClosure(val owner: NordaRenPlay):XmSysEvent.OnXmDevOnlineStateChangeListener {
    override fun onDevOnlineChange(p0: Int, it: Boolean) {
        Logger.i("NordaRenPlay:online:${owner.deviceCamera}")
        Observable.just("主线程").observeOn(AndroidSchedulers.mainThread()).subscribe(NordaRenPlayOnlineAction(this,it))
    }
}
