/*
 * Action that handles a language request error for the NordaRenSetting reached through
 * listener.outer. It follows the same retry rules as the other handlers but tracks its timer in
 * timeSub6, and it ignores the String it is called with.
 */
package com.garreto.smart.ui.fragment.device.nordaren

import com.nordaren.core.model.XmErrInfo

import java.util.concurrent.TimeUnit

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1

internal class NordaRenSettingGetLanguageOnErrClosure1x1(private val listener: LanguageListener, private val xmErrInfo: XmErrInfo) : Action1<String>{

    override fun call(it: String) {
        // 500001 cancels any pending timer and retries getLanguage after one second, and 15000
        // retries at once. Any other code hides the progress, toasts "打开失败" and closes the screen.
        if (xmErrInfo.errCode == 500001) {
            if (listener.outer.timeSub6 != null) listener.outer.timeSub6!!.unsubscribe()
            listener.outer.timeSub6 = Observable.timer(1, TimeUnit.SECONDS)
                    .subscribe(object : Action1<Long> {
                        override fun call(it: Long) {
                            listener.outer.getLanguage()
                        }
                    })
        } else if (xmErrInfo.errCode == 15000) {
            listener.outer.getLanguage()
        } else {
            Observable.just("主线程")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Action1<String> {
                        override fun call(it: String) {
                            listener.outer.hideProgress()
                            listener.outer.showToast("打开失败")
                            listener.outer.close()
                        }
                    })
        }
    }
}
