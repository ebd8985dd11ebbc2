/*
 * Listens for the result of sharing one device. On success or error it marks isEnd as true. While
 * the queue still has entries, it then starts the next share on a new thread. An error therefore
 * does not stop the chain; both paths continue identically.
 */
package com.garreto.smart.ui.activity

import com.nordaren.core.model.XmErrInfo
import com.nordaren.core.sysInterface.OnXmListener
import com.garreto.smart.base.entity.MirrorLogin
import com.garreto.smart.base.utils.Logger
import kotlin.jvm.internal.Ref
import rx.Observable
import rx.schedulers.Schedulers

class ScanActivityXmShareListener(
    val activity: ScanActivity,
    val isEnd: Ref.BooleanRef,
    val login: MirrorLogin
) : OnXmListener<Int?> {
    override fun onErr(err: XmErrInfo?) {
        Logger.e("mirrorLogin:xmShareDevice:error")
        // isEnd is a shared mutable box, so whoever created it sees this write.
        isEnd.element = true
        if (!activity.queue.isEmpty()) {
            Observable
                .just("")
                .subscribeOn(Schedulers.newThread())
                .subscribe(ScanActivityXmShareErrorNext(this))
        }
    }

    override fun onSuc(p0: Int?) {
        Logger.i("mirrorLogin:xmShareDevice:suc")
        isEnd.element = true
        if (!activity.queue.isEmpty()) {
            Observable
                .just("")
                .subscribeOn(Schedulers.newThread())
                .subscribe(ScanActivityXmShareSuccessNext(this))
        }
    }
}
