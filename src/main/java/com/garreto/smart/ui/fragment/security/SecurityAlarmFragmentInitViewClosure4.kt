/*
 * Reacts to a pull-to-refresh by asking the fragment to reload its data and then ending the
 * refresh indicator two seconds later on the main thread. The timer is not tied to when the reload
 * finishes.
 */
package com.garreto.smart.ui.fragment.security

import com.lorrevio.c2.R
import me.dkzwm.widget.srl.RefreshingListenerAdapter
import me.dkzwm.widget.srl.SmoothRefreshLayout
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

/** Pull-to-refresh: reloads the alarm list and completes the refresh animation after two seconds. */
class SecurityAlarmFragmentInitViewClosure4(
    private val fragment: SecurityAlarmFragment
) : RefreshingListenerAdapter() {

    override fun onRefreshBegin(isRefresh: Boolean) {
        fragment.initData()
        Observable.timer(2, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The fragment's view may be null by the time the timer fires, and the safe calls
                // then skip refreshComplete.
                val refreshLayout = fragment.view?.findViewById<SmoothRefreshLayout>(R.id.refreshLayout)
                refreshLayout?.refreshComplete()
            }
    }
}
