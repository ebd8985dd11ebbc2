/*
 * Click handler that first shows a confirmation dialog. Only the listener passed to that dialog
 * sends the fixed clear-alarm command to port 1, marks the request as pending, shows progress and
 * arms an 8-second timeout. If the flag is still set when the timer fires on the main thread,
 * progress is hidden and a generic failure dialog appears.
 */
package com.garreto.smart.ui.fragment.device.control.lock

import android.view.View
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1

internal class DeviceControlLockSeniorInitViewClosure9(private val senior: DeviceControlLockSenior) : (View?) -> Unit {
    override fun invoke(it: View?) {
        senior.showSuperDialog("提示", "此操作会解除所有的告警密码，是否继续？", object : View.OnClickListener {
            override fun onClick(it: View?) {
                senior.controlDevice?.portControl(1, "1200000000000000")
                senior.isRequestClearAlarm = true
                senior.showProgress(false, "正在解除告警密码")
                senior.subscription?.unsubscribe()
                // The timer replaces any earlier pending timeout held in the shared field.
                senior.subscription = Observable.timer(8, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Action1<Long> {
                    override fun call(it: Long?) {
                        if (senior.isRequestClearAlarm) {
                            senior.hideProgress()
                            senior.showSuperDialog("提示", "设置失败，请稍后再试", View.OnClickListener {  })
                            senior.isRequestClearAlarm = false
                        }
                    }
                })
            }
        })
    }
}
