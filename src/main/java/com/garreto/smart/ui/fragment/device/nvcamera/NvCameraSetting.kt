/*
 * A camera configuration menu that reads a JSON device description from the host activity's intent
 * and parses it into a DeviceCamera. If the extra is missing or the parse gives null, it shows a
 * toast and closes. Only after a successful parse does it attach handlers to five menu rows. Each
 * handler passes the raw JSON string on to a navigation helper in skip. Every row except the video
 * row first checks the device's lev and refuses with a toast unless it is 0.
 */
package com.garreto.smart.ui.fragment.device.nvcamera

import android.view.View
import android.widget.LinearLayout

import com.garreto.smart.base.entity.DeviceCamera
import com.garreto.smart.base.utils.CommonUtils
import com.garreto.smart.ui.activity.NvCameraActivity.skip
import com.garreto.smart.ui.activity.NvCameraActivity.skip.NV_CAMERA_SETTING_ALARM
import com.garreto.smart.ui.activity.NvCameraActivity.skip.NV_CAMERA_SETTING_NET
import com.garreto.smart.ui.activity.NvCameraActivity.skip.NV_CAMERA_SETTING_TIME
import com.garreto.smart.ui.activity.NvCameraActivity.skip.NV_CAMERA_SETTING_VIDEO
import com.lorrevio.c2.R

import android.databinding.ViewDataBinding
import com.garreto.smart.base.TitleFragment
import org.jetbrains.anko.onClick

class NvCameraSetting : TitleFragment<ViewDataBinding>() {

    /**
     * Stays null until initView parses the extra, and stays null if that parse fails.
     */
    var deviceCamera: DeviceCamera? = null
    /**
     * Raw JSON from the intent. It stays empty when the extra is absent, and initView treats that
     * as a failure.
     */
    var device = ""
    override fun layoutRes() = com.ziwuxian.c2.R.layout.fragment_nvcamera_setting

    override fun initView() {

        setText("设备配置")
        setRightVisibility(View.GONE)
        baseActivity?.intent?.getStringExtra("NvCameraActivityCamera")?.let {
            device = it
        }

        // Returning here skips the parse entirely when no extra was supplied.
        if (device == "") {
            showToast("打开失败")
            close()
            return
        }

        // A null result is handled just below, in the same way as a missing extra.
        deviceCamera = CommonUtils.getGson().fromJson(device, DeviceCamera::class.java)

        if (deviceCamera == null) {
            showToast("打开失败")
            close()
        } else
            initOnClick()

    }

    override fun initViewMode() {

    }

    override fun updateView() {

    }

    /**
     * Call this only when the view exists and deviceCamera is non-null, because the handlers
     * force-unwrap both. initView calls it only in that case.
     */
    fun initOnClick() {
        view!!.findViewById<LinearLayout>(R.id.ll_nv_setting_net).onClick {
            if (deviceCamera!!.lev != 0) {
                showToast("权限不足")
            } else
                skip.setting(
                        baseActivity!!,
                        NV_CAMERA_SETTING_NET,
                        device
                )

        }

        // This is the only row with no lev check, so any user level can open video settings.
        view!!.findViewById<LinearLayout>(R.id.ll_nv_setting_video).onClick {
            skip.setting(
                    baseActivity!!,
                    NV_CAMERA_SETTING_VIDEO,
                    device
            )
        }

        view!!.findViewById<LinearLayout>(R.id.ll_nv_setting_time).onClick {
            if (deviceCamera!!.lev != 0) {
                showToast("权限不足")
            } else
                skip.setting(
                        baseActivity!!,
                        NV_CAMERA_SETTING_TIME,
                        device
                )
        }

        view!!.findViewById<LinearLayout>(R.id.ll_nv_setting_alarm).onClick {
            if (deviceCamera!!.lev != 0) {
                showToast("权限不足")
            } else
                skip.setting(
                        baseActivity!!,
                        NV_CAMERA_SETTING_ALARM,
                        device
                )
        }

        // This row calls skip.share instead of skip.setting and passes the same JSON string.
        view!!.findViewById<LinearLayout>(R.id.ll_nv_setting_alarm_info).onClick {
            if (deviceCamera!!.lev != 0) {
                showToast("权限不足")
            } else
                skip.share(
                        baseActivity!!,
                        device
                )
        }
    }
}
