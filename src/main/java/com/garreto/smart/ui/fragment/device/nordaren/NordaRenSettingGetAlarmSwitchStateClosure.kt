/*
 * Handles the reply to an alarm switch state request on NordaRenSetting: an error is either
 * retried through getAlarmSwitchState or ends the screen with a toast, and a success sets the
 * sb_alarm switch. Both paths store their subscription in the outer timeSub3 slot and cancel
 * whatever it held first. So a pending retry timer is dropped once a result arrives, and at most
 * one subscription is kept there.
 */
package com.garreto.smart.ui.fragment.device.nordaren

import com.kyleduo.switchbutton.SwitchButton
import com.nordaren.core.model.XmAlarmInfo
import com.nordaren.core.model.XmErrInfo
import com.nordaren.core.sysInterface.OnXmListener
import com.lorrevio.c2.R

import java.util.concurrent.TimeUnit

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1

class NordaRenSettingGetAlarmSwitchStateClosure(val outer: NordaRenSetting) : OnXmListener<XmAlarmInfo>{
    override fun onErr(xmErrInfo: XmErrInfo) {
        if(!outer.isAlive){
            return
        }

        Observable.just("主线程")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Action1<String> {
                    override fun call(it: String) {
                        // Code 500001 retries after one second through a timer and 15000 retries
                        // at once. RxJava's timer fires on its computation scheduler, so the
                        // delayed retry does not run on the main thread.
                        if (xmErrInfo.errCode == 500001) {
                            if(outer.timeSub3!=null) outer.timeSub3!!.unsubscribe()
                            outer.timeSub3 = Observable.timer(1, TimeUnit.SECONDS)
                                    .subscribe(object : Action1<Long> {
                                        override fun call(it: Long) {
                                            outer.getAlarmSwitchState()
                                        }
                                    })
                        } else if (xmErrInfo.errCode == 15000) {
                            outer.getAlarmSwitchState()
                        } else {
                            // Any other code hides the progress, shows the "打开失败" toast and closes
                            // the screen, posted as a further main-thread step.
                            Observable.just("主线程")
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(object : Action1<String> {
                                        override fun call(it: String) {
                                            outer.hideProgress()
                                            outer.showToast("打开失败")
                                            outer.close()
                                        }
                                    })
                        }
                    }
                })
    }

    override fun onSuc(xmAlarmInfo: XmAlarmInfo) {
        if(outer.timeSub3!=null) outer.timeSub3!!.unsubscribe()
        outer.timeSub3 = Observable.just("主线程")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Action1<String> {
                    override fun call(it: String) {
                        outer.canHideProgress()
                        // The switch is checked only when state equals 1, and it is set without
                        // firing its change listener. An exception here, such as from a null view,
                        // goes to the empty error action below and is dropped.
                        outer.view!!.findViewById<SwitchButton>(R.id.sb_alarm).setCheckedImmediatelyNoEvent(xmAlarmInfo.state == 1)
                    }
                }, object : Action1<Throwable> {
                    override fun call(e: Throwable) {

                    }
                })
    }
}
