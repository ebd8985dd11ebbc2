/*
 * Switch listener that sends one of two fixed commands to port 1, ending in 1 when checked and 0
 * when unchecked. It then waits 8 seconds for the pending message flag to be cleared. On timeout
 * it hides progress, flips the alarm switch back and shows a failure dialog.
 */
package com.garreto.smart.ui.fragment.device.control.lock

import android.view.View
import android.widget.CompoundButton
import com.kyleduo.switchbutton.SwitchButton
import com.lorrevio.c2.R
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1

internal class DeviceControlLockSeniorInitViewClosure8(private val senior: DeviceControlLockSenior) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        senior.isRequestMsg = true
        senior.showProgress(false, "设置中")
        // The earlier timeout is cancelled before sending, so a stale timer cannot revert this
        // change.
        senior.subscription?.unsubscribe()
        if (isChecked) {
            senior.controlDevice?.portControl(1, "0700000000000001")
        } else {
            senior.controlDevice?.portControl(1, "0700000000000000")
        }
        senior.subscription = Observable.timer(8, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Action1<Long> {
            override fun call(it: Long?) {
                // The revert below uses setCheckedNoEvent, so it does not re-enter this listener
                // and send another command.
                if (senior.isRequestMsg) {
                    senior.hideProgress()
                    // revert the switch since the setting was not confirmed
                    senior.view!!.findViewById<SwitchButton>(R.id.sw_alarm).setCheckedNoEvent(
                            !(senior.view!!.findViewById<SwitchButton>(R.id.sw_alarm)).isChecked)
                    senior.showSuperDialog("提示", "设置失败，请稍后再试", View.OnClickListener {  })
                    senior.isRequestMsg = false
                }
            }
        })
    }
}
