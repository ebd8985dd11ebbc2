/*
 * Click handler that sends the lock a time-sync command built from the current timestamp, marks
 * the request as pending and shows progress. It then arms an 8-second timeout on the shared
 * subscription. If the pending flag is still set when the timeout fires, progress is hidden and a
 * failure dialog appears.
 */
package com.garreto.smart.ui.fragment.device.control.lock

import android.view.View
import com.garreto.smart.base.utils.CommonUtils
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1

internal class DeviceControlLockSeniorInitViewClosure4(private val senior: DeviceControlLockSenior) : (View?) -> Unit {
    override fun invoke(it: View?) {
        // Example: a timestamp/1000 of 1700000000 gives "6553f100", so the payload is
        // "006553f100000000"; the hex is lowercase and has no padding.
        val time = Integer.toHexString((CommonUtils.getTimestamp() / 1000).toInt())
        senior.controlDevice?.portControl(1, "00" + time + "000000")
        senior.isRequestTime = true
        senior.showProgress(false, "同步时间")
        senior.subscription?.unsubscribe()
        senior.subscription = Observable.timer(8, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Action1<Long> {
            override fun call(it: Long?) {
                if (senior.isRequestTime) {
                    senior.hideProgress()
                    senior.showSuperDialog("提示", "时间同步失败，请稍后再试", View.OnClickListener {  })
                    senior.isRequestTime = false
                }
            }
        })
    }
}
