/*
 * Shows and edits a camera's alarm settings. The camera arrives as JSON in an intent extra, and
 * its current alarm and prompt info is fetched on an IO thread. That result fills the language
 * choice and two switches. Saving sends the switch and language states back, together with fields
 * kept from the fetched info, so a save can only happen after a fetch has stored info. Both
 * requests share the one request subscription, which is cancelled before each new request and when
 * the fragment is destroyed.
 */
package com.garreto.smart.ui.fragment.device.nvcamera

import android.databinding.ViewDataBinding
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout

import com.kyleduo.switchbutton.SwitchButton
import com.ralnoto.sdk.setting.AlarmAndPromptInfo
import com.ralnoto.sdk.setting.DeviceAlarmAndPromptSetting
import com.garreto.smart.base.TitleFragment
import com.garreto.smart.base.entity.DeviceCamera
import com.garreto.smart.base.utils.CommonUtils
import com.lorrevio.c2.R

import org.jetbrains.anko.onClick

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class NvCameraSettingAlarm : TitleFragment<ViewDataBinding>() {
    /**
     * Holds whichever fetch or save is in flight; because there is only one slot, starting a save
     * drops the callbacks of an unfinished fetch.
     */
    var request: Subscription? = null
    var deviceCamera: DeviceCamera? = null
    /**
     * Last fetched settings; the save reuses its flags and IO mode, so it must be set before a
     * save does anything.
     */
    var info: AlarmAndPromptInfo? = null

    override fun layoutRes(): Int = com.ziwuxian.c2.R.layout.fragment_nvcamera_setting_alarm

    override fun initView() {
        setText("告警配置")
        setRightVisibility(View.GONE)
        // The activity passes the camera as JSON under this key; if parsing gives no camera,
        // deviceCamera stays null and the page closes.
        deviceCamera = CommonUtils.getGson().fromJson(baseActivity!!.intent.getStringExtra("NvCameraActivityCamera"), DeviceCamera::class.java)
        if (deviceCamera == null) {
            showToast("打开设备失败")
            close()
        } else {
            showProgress()
            request?.unsubscribe()
            request = Observable
                    .just(deviceCamera)
                    .subscribeOn(Schedulers.io())
                    .map {
                        // Blocking SDK call, hence the io scheduler; its result reaches the
                        // subscriber on the main thread.
                        DeviceAlarmAndPromptSetting.getAlarmAndPropmt(deviceCamera!!.nvCamera)
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        hideProgress()
                        // No result, or any result code other than 256, counts as a failed fetch
                        // and closes the page, so the form is never left showing unloaded values.
                        if (it == null || it.getnResult() != 256) {
                            showToast("请求超时，请稍后再试")
                            close()
                        } else {
                            // 1000 is the Chinese prompt language, anything else is treated as English
                            if (it.getnLanguage() == 1000) {
                                (view!!.findViewById(R.id.cb_nv_alarm_cn) as CheckBox).isChecked = true
                            } else {
                                (view!!.findViewById(R.id.cb_nv_alarm_en) as CheckBox).isChecked = true
                            }
                            (view!!.findViewById<SwitchButton>(R.id.sw_nv_alarm_audio)).isChecked = it.isbAlarmVoiceSwitch()
                            (view!!.findViewById<SwitchButton>(R.id.sw_nv_alarm_switch)).isChecked = it.isbMainAlarmSwitch()
                        }
                        // Stored even when the fetch failed, but in that case close() has already
                        // been called.
                        info = it
                    }, {
                        // Errors thrown by the SDK call are handled the same way as a bad result
                        // code.
                        hideProgress()
                        showToast("请求超时，请稍后再试")
                        close()
                    })
            (view!!.findViewById(R.id.ll_nv_alarm_en) as LinearLayout).onClick {
                (view!!.findViewById(R.id.cb_nv_alarm_cn) as CheckBox).isChecked = false
                (view!!.findViewById(R.id.cb_nv_alarm_en) as CheckBox).isChecked = true
            }
            (view!!.findViewById(R.id.ll_nv_alarm_cn) as LinearLayout).onClick {
                (view!!.findViewById(R.id.cb_nv_alarm_cn) as CheckBox).isChecked = true
                (view!!.findViewById(R.id.cb_nv_alarm_en) as CheckBox).isChecked = false
            }
            (view!!.findViewById(R.id.btn_action_save) as Button).onClick {
                // Without fetched info there is nothing to fill the kept fields, so taps before
                // the fetch finishes do nothing.
                if (info != null) {
                    showProgress()
                    request?.unsubscribe()
                    request = Observable
                            .just(deviceCamera)
                            .subscribeOn(Schedulers.io())
                            .map {
                                // Only the main alarm switch, the voice switch and the language
                                // come from the form; every other argument is copied from info or
                                // passed as zero or null.
                                DeviceAlarmAndPromptSetting.setAlarmAndPropmt(
                                        deviceCamera!!.nvCamera,
                                        info!!.isHasAlarmConfig,
                                        (view!!.findViewById<SwitchButton>(R.id.sw_nv_alarm_switch)).isChecked,
                                        info!!.isHasVoicePromptsConfig,
                                        (view!!.findViewById<SwitchButton>(R.id.sw_nv_alarm_audio)).isChecked,
                                        info!!.isbVoicePromptsMainSwitch(),
                                        if ((view!!.findViewById(R.id.cb_nv_alarm_cn) as CheckBox).isChecked) {
                                            // A checked Chinese box sends 1000, the same value the
                                            // fetch reads as Chinese.
                                            1000
                                        } else {
                                            // Sent whenever the Chinese box is unchecked.
                                            1100
                                        },
                                        info!!.isHasExIOConfig,
                                        info!!.getnIOMode(),
                                        info!!.isbMotionAlarmSwitch(),
                                        0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                                        null)
                            }
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                hideProgress()
                                // A failed save keeps the page open so the user can retry, unlike
                                // a failed fetch.
                                if (it == null || it.getnResult() != 256) {
                                    showToast("请求超时，请稍后再试")
                                } else {
                                    showToast("修改成功")
                                    close()
                                }
                            }, {
                                hideProgress()
                                showToast("请求超时，请稍后再试")
                            })
                }
            }
        }
    }

    override fun initViewMode() {
    }

    override fun updateView() {
    }

    override fun onDestroy() {
        // Cancelling here stops a late result from touching the view or calling close on a
        // destroyed fragment.
        request?.unsubscribe()
        super.onDestroy()
    }
}
