/*
 * Receives the result of a language query for the NordaRenSetting screen and moves both the error
 * and the success value onto the Android main thread, where the matching 1x1 closures receive
 * them.
 */
package com.garreto.smart.ui.fragment.device.nordaren

import com.nordaren.core.model.XmErrInfo
import com.nordaren.core.model.XmLanguage
import com.nordaren.core.sysInterface.OnXmListener
import rx.Observable
import rx.android.schedulers.AndroidSchedulers

class LanguageListener internal constructor(val outer: NordaRenSetting) :
    OnXmListener<XmLanguage> {

    override fun onErr(xmErrInfo: XmErrInfo) {
        // Errors that arrive after the screen is no longer alive are dropped, and nothing is
        // scheduled.
        if (outer.isAlive) {
            Observable.just("主线程")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(NordaRenSettingGetLanguageOnErrClosure1x1(this, xmErrInfo))
        }
    }

    override fun onSuc(xmLanguage: XmLanguage) {
        outer.canHideProgress()
        // Cancels any earlier timeSub6 subscription so only the newest main-thread handoff stays
        // held in that shared field.
        outer.timeSub6?.unsubscribe()
        outer.timeSub6 = Observable.just("主线程")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                NordaRenSettingGetLanguageOnSucClosure1x1(this, xmLanguage)
                , { }
            )
    }
}
