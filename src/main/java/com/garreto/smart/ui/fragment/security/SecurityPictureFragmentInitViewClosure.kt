/*
 * Pull-to-refresh listener for SecurityPictureFragment. Starting a refresh asks the fragment to
 * reload its data, then a timer on the main thread closes the refresh indicator.
 */
package com.garreto.smart.ui.fragment.security

import com.lorrevio.c2.R
import java.util.concurrent.TimeUnit
import me.dkzwm.widget.srl.RefreshingListenerAdapter
import me.dkzwm.widget.srl.SmoothRefreshLayout
import rx.Observable
import rx.android.schedulers.AndroidSchedulers

class SecurityPictureFragmentInitViewClosure(internal val fragment: SecurityPictureFragment) : RefreshingListenerAdapter() {
    override fun onRefreshBegin(isRefresh: Boolean) {
        // The indicator is closed by the timer alone, not by initData finishing. If the fragment's
        // view is gone when the timer fires, the null-safe lookup simply skips refreshComplete.
        fragment.initData()
        // Ends the refresh animation two seconds after reloading
        Observable.timer(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { fragment.view?.findViewById<SmoothRefreshLayout>(R.id.refreshLayout)?.refreshComplete() }
    }
}
