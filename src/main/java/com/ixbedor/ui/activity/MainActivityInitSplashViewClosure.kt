/*
 * Splash-view listener bound to one MainActivity. When the splash is dismissed, it clears the
 * activity's splash flag at once, then waits 600 ms and restyles the system bar. Taps on the
 * splash image are ignored.
 */
package com.ixbedor.ui.activity

import com.garreto.smart.base.utils.SystemBarUtil
import com.garreto.smart.ui.custom.SplashView
import com.ziwuxian.c2.R

import java.util.concurrent.TimeUnit

import org.jetbrains.annotations.Nullable

import rx.Observable
import rx.android.schedulers.AndroidSchedulers

class MainActivityInitSplashViewClosure(private val activity:MainActivity): SplashView.OnSplashViewActionListener {
    override fun onSplashViewDismiss(initiativeDismiss: Boolean) {
        activity.setSplashIsShow(false)
        // In RxJava 1, timer emits on a background scheduler by default. observeOn therefore moves
        // the system bar update to the main thread, where views must be touched.
        Observable.timer(600,TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    SystemBarUtil.initSystemBar(activity, R.color.colorPrimary)
                }

    }

    override fun onSplashImageClick(@Nullable actionUrl: String?) {

    }

}
