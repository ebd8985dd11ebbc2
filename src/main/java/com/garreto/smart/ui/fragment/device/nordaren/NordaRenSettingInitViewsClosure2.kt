/*
 * Sends the breathing-light state to the camera whenever its switch is toggled. If the SDK reports
 * an error, a dialog opens on the main thread, and confirming it resets the switch to its prior
 * state. Unlike the alarm switch, no TF card check comes before the request.
 */
package com.garreto.smart.ui.fragment.device.nordaren

import android.view.View
import android.widget.CompoundButton
import com.kyleduo.switchbutton.SwitchButton
import com.nordaren.core.model.XmErrInfo
import com.nordaren.core.sysInterface.OnXmSimpleListener
import com.garreto.smart.base.utils.Logger
import com.lorrevio.c2.R
import rx.Observable
import rx.android.schedulers.AndroidSchedulers

internal class NordaRenSettingInitViewsClosure2(val setting: NordaRenSetting) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        setting.nordaRenViewMode.xmSetBreathLightState(setting.deviceCamera!!.dev_id.toInt(), isChecked, object : OnXmSimpleListener {
            override fun onErr(xmErrInfo: XmErrInfo) {
                Observable.just("主线程").observeOn(AndroidSchedulers.mainThread()).subscribe({
                    setting.showSuperDialog("提示", "设置失败，请稍后再试",
                        View.OnClickListener {
                            // !isChecked is the state before the toggle; setCheckedNoEvent
                            // restores it without triggering this listener and another request.
                            setting.view!!.findViewById<SwitchButton>(R.id.sb_breathing).setCheckedNoEvent(!isChecked)
                        })
                }, {
                    Logger.e("sb_breathing:" + it.toString())
                })
            }

            override fun onSuc() {
                // Success leaves the switch as the user toggled it.
                Observable.just("主线程").observeOn(AndroidSchedulers.mainThread()).subscribe({})
            }
        })
    }
}
