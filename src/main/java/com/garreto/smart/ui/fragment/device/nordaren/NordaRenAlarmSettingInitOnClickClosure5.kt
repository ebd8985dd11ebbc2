/*
 * Click handler that opens the alarm play settings screen for NordaRenAlarmSetting, and refuses
 * with a toast while the sb_alarm switch is off.
 */
package com.garreto.smart.ui.fragment.device.nordaren

import android.view.View
import com.kyleduo.switchbutton.SwitchButton
import com.garreto.smart.ui.activity.NordaRenActivity
import com.lorrevio.c2.R
import rx.functions.Action1

class NordaRenAlarmSettingInitOnClickClosure5(private val setting: NordaRenAlarmSetting) :
    (View?) -> Unit {
    override fun invoke(it: View?) {
        val sbAlarm =
            setting.view!!.findViewById<SwitchButton>(R.id.sb_alarm) as SwitchButton
        if (!sbAlarm.isChecked) {
            setting.showToast("请先开启告警")
        } else {
            // The tag is cleared before the close action is registered on it, so clicking again
            // does not add a second handler under the same tag.
            setting.rxManage.clear("NordaRenAlarmSetting")
            setting.rxManage.on(
                "NordaRenAlarmSetting",
                Action1<Any> {
                    setting.close()
                })
            // The screen opens only when the activity, the motion parameters and the camera are
            // all non-null.
            setting.baseActivity?.let { activity ->
                setting.xmMotionParam?.let { param ->
                    setting.deviceCamera?.let { camera ->
                        NordaRenActivity.skip.xmAlarmPlaySetting(activity, camera, param)
                    }
                }
            }
        }
    }

}
