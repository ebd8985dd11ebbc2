/*
 * When stream data arrives, waits DOUBLE_TAP_TIMEOUT milliseconds. Then, on the main thread,
 * NordaRenPlayStreamAction hides the loading bar and marks playback as running.
 */
package com.garreto.smart.ui.fragment.device.nordaren

import com.nordaren.core.sysInterface.OnGetStreamListener

import java.util.concurrent.TimeUnit

import rx.Observable
import rx.android.schedulers.AndroidSchedulers

/**
 * 获取到数据流时
 */
internal class NordaRenPlayOnGetStreamListenerClosure(val owner:NordaRenPlay):OnGetStreamListener {
    override fun onGetStream() {
        Observable.timer(owner.DOUBLE_TAP_TIMEOUT.toLong(),TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(NordaRenPlayStreamAction(this))
    }
}
