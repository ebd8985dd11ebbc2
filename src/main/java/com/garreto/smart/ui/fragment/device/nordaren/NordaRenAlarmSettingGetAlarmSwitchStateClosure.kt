/*
 * Handles the device's reply to an alarm switch state query for NordaRenAlarmSetting. Each
 * callback first moves to the Android main thread. A success sets the sb_alarm switch, and an
 * error either calls setting.getAlarmSwitchState() again or shows a toast and closes the screen.
 */
package com.garreto.smart.ui.fragment.device.nordaren

import com.kyleduo.switchbutton.SwitchButton
import com.nordaren.core.model.XmAlarmInfo
import com.nordaren.core.model.XmErrInfo
import com.nordaren.core.sysInterface.OnXmListener
import com.lorrevio.c2.R
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.android.schedulers.AndroidSchedulers

class NordaRenAlarmSettingGetAlarmSwitchStateClosure(private val setting: NordaRenAlarmSetting) :
    OnXmListener<XmAlarmInfo> {
    override fun onErr(xmErrInfo: XmErrInfo) {
        Observable.just("主线程")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Retry on these error codes, otherwise give up and close
                when (xmErrInfo.errCode) {
                    // Code 500001 waits one second on an RxJava timer before asking again, and
                    // each later 500001 reply schedules another wait.
                    500001 -> Observable.timer(1, TimeUnit.SECONDS)
                        .subscribe {
                            setting.getAlarmSwitchState()
                        }
                    // Code 15000 asks again at once.
                    15000 -> setting.getAlarmSwitchState()
                    else -> Observable.just("主线程")
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            setting.showToast("打开失败")
                            setting.close()
                        }
                }
            }
    }

    override fun onSuc(xmAlarmInfo: XmAlarmInfo) {
        Observable.just("主线程")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                setting.canHideProgress()
                // setCheckedImmediatelyNoEvent sets the switch without animation and without
                // calling its checked-change listener. A state of 1 checks the switch and any
                // other value unchecks it.
                setting.view!!.findViewById<SwitchButton>(R.id.sb_alarm)
                    .setCheckedImmediatelyNoEvent(xmAlarmInfo.state==1)
            }, {

            })
    }

}
