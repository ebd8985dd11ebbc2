/*
 * Click handler that sends a fixed clear-password command to port 1, marks the request as pending
 * and shows progress. After 8 seconds on the main thread it reports failure unless the pending
 * flag was cleared in the meantime.
 */
package com.garreto.smart.ui.fragment.device.control.lock

import android.view.View
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1

internal class DeviceControlLockSeniorInitViewClosure7(private val senior: DeviceControlLockSenior) : (View?) -> Unit {
    override fun invoke(it: View?) {
        senior.controlDevice?.portControl(1, "0600000000000000")
        senior.isRequestClearPwd = true
        senior.showProgress(false, "清空密码")
        // Cancelling the shared subscription drops any other request's pending timeout, so only
        // the latest request can report failure.
        senior.subscription?.unsubscribe()
        senior.subscription = Observable.timer(8, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Action1<Long> {
            override fun call(it: Long?) {
                if (senior.isRequestClearPwd) {
                    senior.hideProgress()
                    senior.showSuperDialog("提示", "清除一次性密码失败，请稍后再试", View.OnClickListener {  })
                    senior.isRequestClearPwd = false
                }
            }
        })
    }
}
