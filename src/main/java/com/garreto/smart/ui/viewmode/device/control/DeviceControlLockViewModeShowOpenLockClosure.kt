/*
 * Handles the confirm button of the open-lock password dialog. A trimmed six-character entry
 * becomes one command on port 1. The dialog then closes, a progress indicator appears, and a
 * 10-second timeout starts. The view model's isRequest flag, shared with the reply path, decides
 * whether the timeout still reports failure. Any other length only shows a toast.
 */
package com.garreto.smart.ui.viewmode.device.control

import android.view.View
import com.garreto.smart.base.utils.CommonUtils
import com.garreto.smart.ui.custom.PsdInputView
import com.garreto.smart.ui.custom.dialog.CommonDialog
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.android.schedulers.AndroidSchedulers

internal class DeviceControlLockViewModeShowOpenLockClosure(val viewMode: DeviceControlLockViewMode<*>, val editText: PsdInputView, val dialog: CommonDialog): View.OnClickListener {
    override fun onClick(v: View?) {
        val password = editText.text.toString().trim()
        if (password != "" && password.length == 6) {
            // The timestamp divided by 1000 is written in lowercase hex; for 1700000000000 this
            // gives "6553f100", so password 123456 sends "051234566553f100".
            val timestamp = Integer.toHexString((CommonUtils.getTimestamp() / 1000).toInt())
            viewMode.device.portControl(1, "05" + password + timestamp)
            dialog.dismiss()
            viewMode.baseFragment?.showProgress(false, "正在开锁")  // 开锁弹出进度
            viewMode.isRequest = true;       // 开锁有返回
            // Cancelling the previous timer stops an earlier attempt's timeout from firing during
            // this request.
            viewMode.subscription?.unsubscribe()
            viewMode.subscription = Observable.timer(10, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {   // 开锁超时
                // If isRequest is already false, a reply has been handled, and the timer does
                // nothing.
                if (viewMode.isRequest) {
                    viewMode.baseFragment?.hideProgress()
                    viewMode.baseFragment?.showToast("开锁失败，请稍后再试")     // 开锁超时
                    viewMode.isRequest = false
                }
            }
        } else {
            viewMode.baseFragment!!.showToast("请输入6位密码")
        }
    }
}
