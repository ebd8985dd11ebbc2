/*
 * Handles the reply to a breathing setting request on NordaRenSetting, using the timeSub2 slot the
 * same way the alarm handler uses its own. A retryable error calls getBreath again, another error
 * hides the progress and closes the screen without a toast, and a success sets the sb_breathing
 * switch on the main thread.
 */
package com.garreto.smart.ui.fragment.device.nordaren

import com.kyleduo.switchbutton.SwitchButton
import com.nordaren.core.model.XmErrInfo
import com.nordaren.core.sysInterface.OnXmListener
import com.lorrevio.c2.R

import java.util.concurrent.TimeUnit

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1

class NordaRenSettingGetBreathClosure(val outer: NordaRenSetting) : OnXmListener<Boolean?>{
    override fun onErr(xmErrInfo: XmErrInfo) {
        if(!outer.isAlive){
            return
        }

        // Unlike the alarm handler, the error code is checked on the callback thread with no
        // main-thread hop. 500001 waits one second before retrying, replacing any pending timer,
        // and 15000 retries at once.
        if (xmErrInfo.errCode == 500001) {
            if(outer.timeSub2!=null) outer.timeSub2!!.unsubscribe()
            outer.timeSub2 = Observable.timer(1, TimeUnit.SECONDS)
                    .subscribe(object : Action1<Long> {
                        override fun call(it: Long) {
                            outer.getBreath()
                        }
                    })
        } else if (xmErrInfo.errCode == 15000) {
            outer.getBreath()
        } else {
            Observable.just("主线程")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Action1<String> {
                        override fun call(it: String) {
                            outer.hideProgress()
                            outer.close()
                        }
                    })
        }
    }

    override fun onSuc(aBoolean: Boolean?) {
        // canHideProgress runs on the callback thread, before the main-thread hop.
        outer.canHideProgress()
        // A null reply counts as off, so null leaves the switch unchecked.
        var isOpen = false
        if (aBoolean != null) {
            isOpen = aBoolean

        }
        if(outer.timeSub2!=null) outer.timeSub2!!.unsubscribe()
        outer.timeSub2 = Observable.just("主线程")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Action1<String> {
                    override fun call(it: String) {
                        val switchButton: SwitchButton? = outer.view!!.findViewById(R.id.sb_breathing)

                        // The switch is looked up as nullable and left alone if the layout lacks
                        // it; other errors in this step go to the empty error action.
                        if (switchButton != null) {
                            switchButton.setCheckedImmediatelyNoEvent(isOpen)
                        }
                    }
                }, object : Action1<Throwable> {
                    override fun call(e: Throwable) {

                    }
                })
    }
}
