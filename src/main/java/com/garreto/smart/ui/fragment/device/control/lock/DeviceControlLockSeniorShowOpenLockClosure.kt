/*
 * Confirm listener for a password dialog. It validates the entry and sends it to port 1, prefixed
 * by "03" and followed by the hex timestamp. It then closes the dialog and waits 5 seconds for the
 * one-time-password flag to clear, reporting failure otherwise.
 */
package com.garreto.smart.ui.fragment.device.control.lock

import android.view.View
import com.garreto.smart.base.utils.CommonUtils
import com.garreto.smart.ui.custom.PsdInputView
import com.garreto.smart.ui.custom.dialog.CommonDialog
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1

internal class DeviceControlLockSeniorShowOpenLockClosure(private val senior: DeviceControlLockSenior, private val editText: PsdInputView, private val dialog: CommonDialog) : View.OnClickListener {
    override fun onClick(it: View?) {
        val str = editText.text.toString().trim()
        // The trimmed input must be exactly six characters; otherwise only a toast appears, the
        // dialog stays open and nothing is sent.
        if (str == "" || str.length != 6) {
            senior.showToast("请输入6位密码")
            return
        }
        senior.showProgress(false, "设置中")
        val time = Integer.toHexString((CommonUtils.getTimestamp() / 1000).toInt())
        // Example: input 123456 and a timestamp/1000 of 1700000000 give "031234566553f100".
        senior.controlDevice?.portControl(1, "03$str$time")
        dialog.dismiss()
        senior.isRequestOnePwd = true
        senior.subscription?.unsubscribe()
        // This timeout is 5 seconds, shorter than the 8 used by the other lock requests.
        senior.subscription = Observable.timer(5, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Action1<Long> {
            override fun call(it: Long?) {
                if (senior.isRequestOnePwd) {
                    senior.hideProgress()
                    senior.showSuperDialog("提示", "设置密码失败，请稍后再试", View.OnClickListener {  })
                    senior.isRequestOnePwd = false
                }
            }
        })
    }
}
