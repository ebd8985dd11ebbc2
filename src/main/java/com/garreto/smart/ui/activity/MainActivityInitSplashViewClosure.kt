/*
 * Reacts to the splash view closing: it hides MainActivity's title, clears its splashIsShow flag,
 * then waits 600 ms on an RxJava timer before re-applying the primary-colour system bar on the
 * main thread. Taps on the splash image are ignored.
 */
package com.garreto.smart.ui.activity

import android.view.View

import com.garreto.smart.base.utils.SystemBarUtil
import com.garreto.smart.ui.custom.SplashView
import com.ziwuxian.c2.R

import java.util.concurrent.TimeUnit

import rx.Observable
import rx.android.schedulers.AndroidSchedulers

class MainActivityInitSplashViewClosure(val activity: MainActivity) : SplashView.OnSplashViewActionListener{
    override fun onSplashViewDismiss(initiativeDismiss: Boolean) {
        // Both steps run at once, whether the dismissal was initiative or not.
        activity.setTitleVisibility(View.GONE)
        activity.splashIsShow = false
        // Restore the status bar color shortly after the splash has gone
        Observable.timer(600, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
            SystemBarUtil.initSystemBar(activity, R.color.colorPrimary)
        }
    }

    override fun onSplashImageClick(actionUrl: String?) {

    }
}
