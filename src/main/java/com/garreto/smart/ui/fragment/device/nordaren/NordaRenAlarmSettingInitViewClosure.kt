/*
 * Hands motion-detection parameter results from the SDK callback to the alarm setting screen,
 * always switching to the Android main thread first. On success the parameters are stored on the
 * setting before progress, data and click handlers are set up; errors go to a separate subscriber
 * given this listener.
 */
package com.garreto.smart.ui.fragment.device.nordaren

import com.nordaren.core.model.XmErrInfo
import com.nordaren.core.model.XmMotionParam
import com.nordaren.core.sysInterface.OnXmListener
import rx.Observable
import rx.android.schedulers.AndroidSchedulers

/**
 * description:动检结果
 */
class NordaRenAlarmSettingInitViewListener internal constructor(internal val setting: NordaRenAlarmSetting) : OnXmListener<XmMotionParam?> {
    override fun onErr(xmErrInfo: XmErrInfo) {
        // The emitted string only starts the chain; observeOn moves the subscriber onto the main
        // thread.
        Observable.just("主线程").observeOn(AndroidSchedulers.mainThread())
            .subscribe(NordaRenAlarmSettingInitViewOnErrClosure1x1(this))
    }

    override fun onSuc(xmMotionParam: XmMotionParam?) {
        Observable.just("主线程").observeOn(AndroidSchedulers.mainThread())
            .subscribe {

                with(setting) {
                    this.xmMotionParam = xmMotionParam
                    canHideProgress()
                    initData()
                    initOnClick()
                }
            }
    }
}
