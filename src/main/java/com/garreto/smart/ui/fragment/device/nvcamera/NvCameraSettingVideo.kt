/*
 * Shows and edits a network camera's recording settings: auto record, alarm record, audio, and HD
 * or SD resolution, plus formatting its SD card. The camera arrives as JSON in the host activity's
 * intent, and each SDK call runs on an IO thread with results handled on the main thread. One
 * `request` subscription is shared by the load, format and save calls, so starting one cancels
 * whichever is still pending. The loaded `RecordInfo` is kept and reused by the format check and
 * by save.
 */
package com.garreto.smart.ui.fragment.device.nvcamera

import android.databinding.ViewDataBinding
import android.view.View

import com.ralnoto.sdk.setting.DeviceRecordSetting
import com.ralnoto.sdk.setting.DeviceSDCardFormatSetting
import com.ralnoto.sdk.setting.RecordInfo
import com.garreto.smart.base.TitleFragment
import com.garreto.smart.base.entity.DeviceCamera
import com.garreto.smart.base.utils.CommonUtils
import com.ziwuxian.c2.R

import kotlinx.android.synthetic.main.fragment_nvcamera_setting_video.*

import org.jetbrains.anko.onClick

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class NvCameraSettingVideo  : TitleFragment<ViewDataBinding>() {
    override fun layoutRes(): Int {
        return R.layout.fragment_nvcamera_setting_video
    }

    /**
     * Parsed once in initView and read by every later SDK call; those calls assume it is non-null.
     */
    var deviceCamera: DeviceCamera? = null
    /**
     * Holds at most one running SDK call; it is replaced on each new call and cancelled in
     * onDestroy.
     */
    var request: Subscription? = null
    /**
     * Null until the load succeeds; the format button uses its disk size, and save fills it from
     * the switches.
     */
    var recordInfo: RecordInfo? = null
    override fun initView() {
        setText("录像配置")
        setRightVisibility(View.GONE)
        // Gson returns null for a missing extra, which the next check turns into a toast and an
        // early close.
        deviceCamera = CommonUtils.getGson().fromJson(baseActivity!!.intent.getStringExtra("NvCameraActivityCamera"), DeviceCamera::class.java)
        if (deviceCamera == null) {
            showToast("打开设备失败")
            close()
            return
        }
        showProgress()
        // Cancels any earlier call before reusing the shared field, so an old result cannot reach
        // the views later.
        request?.unsubscribe()
        request = Observable.just(deviceCamera)
                .subscribeOn(Schedulers.io())
                .map { DeviceRecordSetting.getRecordSetting(deviceCamera!!.nvCamera) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    hideProgress()
                    // 256 is the SDK's success result
                    if (it == null || it.getnResult() != 256) {
                        showToast("请求超时，请稍后再试")
                        close()
                        return@subscribe
                    }
                    // A total size of zero is read as no card inserted, and the clear button gets
                    // the other background.
                    if (it.getnDiskSize() == 0) {
                        tv_sd_size.text = "设备没有插入SD卡"
                        btn_clear_sd.background = baseActivity!!.resources.getDrawable(R.drawable.button_normal_bule_normal)
                    } else {
                        tv_sd_size.text = "总空间：" + it.getnDiskSize() + "  可用空间：" + it.getnDiskRemainSize()
                    }
                    // Stored only after the success check, so the format guard below sees a real
                    // disk size.
                    recordInfo = it
                    sw_nv_video_auto.isChecked = it.isbAutoRecord()
                    sw_nv_video_alarm.isChecked = it.isbAlarmRecord()
                    sw_nv_video_audio.isChecked = it.isAudioEnable
                    // frame size 1001 selects HD, 1003 selects SD
                    cb_nv_video_resolving_hd.isChecked = it.getnFrameSize() == 1001
                    cb_nv_video_resolving_sd.isChecked = it.getnFrameSize() == 1003
                    // Any frame size other than the two known ones falls back to SD, so one box is
                    // always checked.
                    if (!cb_nv_video_resolving_sd.isChecked && !cb_nv_video_resolving_hd.isChecked) {
                        cb_nv_video_resolving_sd.isChecked = true
                    }
                }, {
                    hideProgress()
                    showToast("请求超时，请稍后再试")
                    close()
                })
        // These two rows act as a radio pair; each click sets one box and clears the other.
        ll_nv_video_resolving_sd.onClick {
            cb_nv_video_resolving_sd.isChecked = true
            cb_nv_video_resolving_hd.isChecked = false
        }
        ll_nv_video_resolving_hd.onClick {
            cb_nv_video_resolving_sd.isChecked = false
            cb_nv_video_resolving_hd.isChecked = true
        }
        btn_clear_sd.onClick {
            // Formatting is refused when nothing has loaded or the last load reported a disk size
            // of zero.
            if (recordInfo == null || recordInfo!!.getnDiskSize() == 0) {
                showToast("请插入SD卡")
                return@onClick
            }
            request?.unsubscribe()
            request = Observable.just(deviceCamera)
                    .subscribeOn(Schedulers.io())
                    .map { DeviceSDCardFormatSetting.setSDCardFormat(deviceCamera!!.nvCamera) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        hideProgress()
                        // This check treats only a result of 1001 as success.
                        if (it == null || it != 1001) {
                            showToast("修改失败，请稍后再试")
                            return@subscribe
                        }
                        showToast("格式化成功")
                    }, {
                        hideProgress()
                    })
        }
        btn_save.onClick {
            if (recordInfo == null) {
                // A fresh RecordInfo lets save proceed even if no settings were loaded.
                recordInfo = RecordInfo()
            }
            recordInfo!!.setbAlarmRecord(sw_nv_video_alarm.isChecked)
            recordInfo!!.setbAutoRecord(sw_nv_video_auto.isChecked)
            recordInfo!!.isAudioEnable = sw_nv_video_audio.isChecked
            // The SD box drives this flag, which the call below turns into frame size 1003, and
            // into 1001 when HD is chosen.
            recordInfo!!.isIs720Enable = cb_nv_video_resolving_sd.isChecked
            showProgress()
            request?.unsubscribe()
            request = Observable.just(deviceCamera)
                    .subscribeOn(Schedulers.io())
                    .map {
                        // The audio argument is 0 when audio is on and 1001 when off; for example,
                        // SD with audio on sends 1003 and 0.
                        DeviceRecordSetting.setRecordSetting(deviceCamera!!.nvCamera, recordInfo!!.isbAutoRecord(),
                                recordInfo!!.isbAlarmRecord(), 1300, if (recordInfo!!.isIs720Enable) 1003 else 1001, if (recordInfo!!.isAudioEnable) 0 else 1001)
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        hideProgress()
                        if (it.getnResult() != 256) {
                            showToast("修改失败，请稍后再试")
                        } else {
                            showToast("修改成功")
                            // The screen closes only after a successful save; a failure keeps it
                            // open so the user can retry.
                            close()
                        }
                    }, {
                        hideProgress()
                    })
        }
    }

    override fun onDestroy() {
        // Cancelling here stops a late result from updating views after the fragment is destroyed.
        request?.unsubscribe()
        super.onDestroy()
    }

    override fun updateView() {
    }

    override fun initViewMode() {
    }
}
