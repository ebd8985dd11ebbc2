/*
 * Listens for the result of starting the stream. Nothing happens on success. On error it logs the
 * failure and runs NordaRenPlayStartErrAction on the main thread, which reports the camera as
 * offline and leaves the player.
 */
package com.garreto.smart.ui.fragment.device.nordaren

import com.nordaren.core.model.XmErrInfo
import com.nordaren.core.sysInterface.OnXmStartResultListener
import com.garreto.smart.base.utils.Logger

import rx.Observable
import rx.android.schedulers.AndroidSchedulers

/**
 * 开启数据接收后的回调
 */
class NordaRenPlayPlayListenerClosure internal constructor(val owner: NordaRenPlay) :OnXmStartResultListener {
    override fun onStartSuc(p0: Boolean, p1: Int, p2: Int) {
    }

    override fun onStartErr(err: XmErrInfo) {
        Logger.e("NordaRenPlay:playListener")
        Observable.just("主线程").observeOn(AndroidSchedulers.mainThread()).subscribe(NordaRenPlayStartErrAction(this))
    }
}
