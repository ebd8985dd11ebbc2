/*
 * Receives the device list for a mirror login and copies it into the activity's shared queue. It
 * then drains that queue on an IO thread and reports the outcome on the main thread. The queue is
 * replaced with a fresh list on every success call, so earlier entries are dropped; a null list
 * leaves it empty.
 */
package com.garreto.smart.ui.activity

import com.nordaren.core.model.XmDevice
import com.nordaren.core.model.XmErrInfo
import com.nordaren.core.sysInterface.OnXmListener
import com.garreto.smart.base.entity.MirrorLogin
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.util.LinkedList

class ScanActivityMirrorShareCallback(
    val activity: ScanActivity,
    val login: MirrorLogin
) : OnXmListener<List<XmDevice>?> {

    override fun onErr(err: XmErrInfo?) {
    }

    override fun onSuc(data: List<XmDevice>?) {
        //触发mirror登录
        activity.queue = LinkedList()
        if (data != null) {
            for (item in data) {
                activity.queue.add(item)
            }
        }
        // just("") only starts the chain; the emitted value is ignored by the queue step.
        Observable
            .just("")
            .subscribeOn(Schedulers.io())
            .map(ScanActivityMirrorShareQueue(this))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ScanActivityMirrorShareSuccess(this),ScanActivityMirrorShareFailure(this))
    }
}
