/*
 * Confirm-button listener for the alarm activation dialog. It checks for a six-character password,
 * sends a command through the fragment's controlDevice, closes the dialog and starts a five-second
 * timer. If the fragment's isRequest flag is still true when the timer fires, the progress is
 * hidden and a failure toast shown.
 */
package com.garreto.smart.ui.fragment.device.control.lock

import android.view.View

import com.garreto.smart.base.utils.CommonUtils
import com.garreto.smart.ui.custom.PsdInputView
import com.garreto.smart.ui.custom.dialog.CommonDialog

import java.util.concurrent.TimeUnit

import rx.Observable
import rx.android.schedulers.AndroidSchedulers

class DeviceControlLockSetPwdShowAlarmActivateDialogClosure(
        val pwd: DeviceControlLockSetPwd,
        val editText: PsdInputView,
        val dialog: CommonDialog
) : View.OnClickListener {
    override fun onClick(p0: View?) {
        val str = editText.text.toString().trim()
        if (str == "" || str.length != 6) {
            pwd.showToast("请输入6位密码")
        } else {
            // The timestamp divided by 1000 is written as lowercase unpadded hex, e.g. 1700000000
            // becomes 6553f100, which follows "05" and the password.
            val timestamp = (CommonUtils.getTimestamp() / 1000).toInt()

            val requestTime = Integer.toHexString(timestamp)
            pwd.controlDevice?.portControl(1, "05$str$requestTime")
            dialog.dismiss()
            pwd.showProgress(false, "正在激活锁")
            pwd.isRequest = true
            // Any earlier timer is cancelled first, so only this request can time out.
            pwd.subscription?.unsubscribe()
            pwd.subscription = Observable.timer(5, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        if (pwd.isRequest) {
                            pwd.hideProgress()
                            pwd.showToast("开锁失败，请稍后再试")
                            pwd.isRequest = false
                        }
                    }
        }
    }
}
