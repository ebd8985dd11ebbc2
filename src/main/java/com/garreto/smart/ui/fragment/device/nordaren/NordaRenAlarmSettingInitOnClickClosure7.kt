/*
 * Checked-change listener for the sb_alarm switch that sends the new alarm state to the device
 * through nordaRenViewMode. It only does this when setting.xmTFCards holds at least one entry, and
 * otherwise shows a toast and flips the switch back. If the device rejects the change, a dialog
 * callback restores the previous position.
 */
package com.garreto.smart.ui.fragment.device.nordaren

import android.widget.CompoundButton
import com.kyleduo.switchbutton.SwitchButton
import com.nordaren.core.model.XmErrInfo
import com.nordaren.core.sysInterface.OnXmSimpleListener
import com.lorrevio.c2.R
import rx.Observable
import rx.android.schedulers.AndroidSchedulers

class NordaRenAlarmSettingInitOnClickClosure7(private val setting: NordaRenAlarmSetting) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Both a null list and an empty list take the no-card branch; the list is still null if
        // the TF card query has not answered.
        if (setting.xmTFCards != null && setting.xmTFCards!!.isNotEmpty()) {
            setting.nordaRenViewMode.xmSetAlarmSwitchState(
                setting.deviceCamera!!.dev_id.toInt(),
                isChecked,
                object : OnXmSimpleListener {
                    override fun onErr(xmErrInfo: XmErrInfo) {
                        Observable.just("主线程")
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe {
                                setting.showSuperDialog("提示", "设置失败，请稍后再试", {
                                    val sbAlarm =
                                        setting.view!!
                                            .findViewById<SwitchButton>(R.id.sb_alarm)
                                    // setCheckedNoEvent restores the switch without calling this
                                    // listener again, so the rollback sends no second request.
                                    sbAlarm.setCheckedNoEvent(!isChecked)
                                })
                            }
                    }

                    override fun onSuc() {
                        Observable.just("主线程")
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe {

                            }
                    }
                })
        } else {
            setting.showToast("未检测到TF卡")
            val sbAlarm = setting.view!!.findViewById<SwitchButton>(R.id.sb_alarm)
            sbAlarm.isChecked = !isChecked
        }
    }

}
