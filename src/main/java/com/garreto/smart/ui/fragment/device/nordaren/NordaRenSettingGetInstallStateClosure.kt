/*
 * Handles the reply to an install state request on NordaRenSetting. After the isAlive check, an
 * error is examined on the main thread and either retried through getInstallState or ends the
 * screen with a toast, while a success shows the mounting angle as a label in tv_add_scale. The
 * timeSub1 slot holds either the one-second retry timer or the success update, and each path
 * unsubscribes the previous one before storing its own.
 */
package com.garreto.smart.ui.fragment.device.nordaren

import android.widget.TextView

import com.nordaren.core.model.XmErrInfo
import com.nordaren.core.model.XmInstallState
import com.nordaren.core.sysInterface.OnXmListener
import com.lorrevio.c2.R

import java.util.concurrent.TimeUnit

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1

class NordaRenSettingGetInstallStateClosure(val outer: NordaRenSetting) : OnXmListener<XmInstallState> {
    override fun onErr(xmErrInfo: XmErrInfo) {
        if(!outer.isAlive){
            return
        }
        Observable.just("主线程")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Action1<String> {
                    override fun call(it: String) {
                        // 500001 schedules a retry one second later on the timer's scheduler,
                        // replacing any timer already pending; 15000 retries immediately.
                        if (xmErrInfo.errCode == 500001) {
                            if(outer.timeSub1!=null) outer.timeSub1!!.unsubscribe()
                            outer.timeSub1 = Observable.timer(1, TimeUnit.SECONDS)
                                    .subscribe(object : Action1<Long> {
                                        override fun call(it: Long) {
                                            outer.getInstallState()
                                        }
                                    })
                        } else if (xmErrInfo.errCode == 15000) {
                            outer.getInstallState()
                        } else {
                            // Other codes hide the progress, toast "打开失败" and close the screen.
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

    override fun onSuc(xmInstallState: XmInstallState) {
        if (outer.timeSub1!=null) outer.timeSub1!!.unsubscribe()
        outer.timeSub1 = Observable.just("主线程")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Action1<String> {
                    override fun call(it: String) {
                        outer.canHideProgress()
                        // Only the angles 90, 0 and 270 change the label, to "俯视" (looking down),
                        // "侧视" (side view) and "仰视" (looking up). For example, 180 leaves whatever
                        // text the view already had.
                        if (xmInstallState.getmAngle() == 90) {
                            // Each branch looks the view up as nullable and skips the update when
                            // it is missing.
                            val textView: TextView? = outer.view!!.findViewById(R.id.tv_add_scale)

                            if (textView != null) {
                                textView.setText("俯视")
                            }
                        }
                        if (xmInstallState.getmAngle() == 0) {
                            val textView: TextView? = outer.view!!.findViewById(R.id.tv_add_scale)
                            if (textView != null) {
                                textView.text = "侧视"
                            }
                        }
                        if (xmInstallState.getmAngle() == 270) {
                            val textView: TextView? = outer.view!!.findViewById(R.id.tv_add_scale)
                            if (textView != null) {
                                textView.text = "仰视"
                            }
                        }
                    }
                }, object : Action1<Throwable> {
                    // Errors from the update are swallowed here, including one thrown by
                    // outer.view!! when the fragment has no view.
                    override fun call(e: Throwable) {

                    }
                })
    }
}
