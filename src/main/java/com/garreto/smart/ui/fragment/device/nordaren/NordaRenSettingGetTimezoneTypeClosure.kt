/*
 * Handles the reply to a timezone query for the NordaRenSetting screen using the same retry scheme
 * as the TF card listener, but with timeSub7 and outer.getTimezoneType(). Error code 500001
 * retries after one second, 15000 retries at once, and any other code hides progress, shows a
 * toast and closes the screen. On success the zone type picks the label text and is saved as
 * choice_time.
 */
package com.garreto.smart.ui.fragment.device.nordaren

import android.widget.TextView
import com.nordaren.core.model.XmErrInfo
import com.nordaren.core.model.XmTimezone
import com.nordaren.core.sysInterface.OnXmListener
import com.lorrevio.c2.R
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class NordaRenSettingGetTimezoneTypeClosure internal constructor(private val outer: NordaRenSetting) :
    OnXmListener<XmTimezone> {

    override fun onErr(xmErrInfo: XmErrInfo) {
        if (outer.isAlive) {
            Observable.just("主线程")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (xmErrInfo.errCode == 500001) {
                        outer.timeSub7?.unsubscribe()
                        outer.timeSub7 = Observable.timer(1, TimeUnit.SECONDS)
                            .subscribe {
                                outer.getTimezoneType()
                            }
                    } else if (xmErrInfo.errCode == 15000) {
                        outer.getTimezoneType()
                    } else {
                        Observable.just("主线程")
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe {
                                outer.hideProgress()
                                outer.showToast("打开失败")
                                outer.close()
                            }
                    }
                }
        }
    }

    override fun onSuc(xmTimezone: XmTimezone) {
        outer.canHideProgress()
        // Replacing timeSub7 also cancels any one-second retry timer still pending from an earlier
        // error.
        outer.timeSub7?.unsubscribe()
        outer.timeSub7 = Observable.just("主线程")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    val tvTime = outer.view!!.findViewById<TextView>(R.id.tv_time)
                    // zoneType is used directly as an index into outer.times, e.g. zoneType 3
                    // shows times[3], so this line needs zoneType within the bounds of times.
                    tvTime.text = outer.times[xmTimezone.zoneType]
                    outer.choice_time = xmTimezone.zoneType
                },
                { }
            )
    }
}
