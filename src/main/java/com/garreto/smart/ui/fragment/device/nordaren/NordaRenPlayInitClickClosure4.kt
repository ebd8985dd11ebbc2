/*
 * Toggles local recording of the live stream from one button, using fragment.isVideo as the shared
 * on/off flag. When idle, it starts recording into the video folder and sets the REC indicator and
 * button image from the returned success flag. When recording, it asks the view model to stop and
 * updates the UI from the asynchronous callback. The flag is cleared as soon as stop is requested,
 * not when the callback arrives, so another tap can start a new recording before the stop result
 * comes back.
 */
package com.garreto.smart.ui.fragment.device.nordaren

import android.view.View
import android.widget.ImageView
import com.nordaren.core.model.XmErrInfo
import com.nordaren.core.sysInterface.OnXmListener
import com.garreto.smart.app.G
import com.garreto.smart.base.utils.CommonUtils
import com.garreto.smart.base.utils.Logger
import com.lorrevio.c2.R
import rx.Observable
import rx.android.schedulers.AndroidSchedulers

internal class NordaRenPlayInitClickClosure4(private val fragment: NordaRenPlay) : ((View?) -> Unit) {
    override fun invoke(it: View?) {
        if (!fragment.isVideo) {
            val path = G.STORAGEPATH + "nvCamera/video/"
            // Unlike snapshots, the name carries an "xm_" prefix and the ".mp4" extension, for
            // example xm_<timestamp>(<mac>).mp4.
            val mFileName = "xm_" + CommonUtils.getTimestamp() + "(" + fragment.deviceCamera!!.dev_mac + ")" + ".mp4"
            val fileName = mFileName
            val isSuccess = fragment.nordaRenViewMode?.xmDeviceRecord(path, fileName)
            // Start reports its result synchronously. On failure the indicator is hidden and the
            // button image is reset, so the flag and the UI stay in agreement.
            if (isSuccess!!) {
                (fragment.view!!.findViewById(R.id.iv_nv_camera_rec) as ImageView).visibility = View.VISIBLE
                fragment.setImage(com.ziwuxian.c2.R.drawable.device_nv_camera_back_press, fragment.view!!.findViewById(R.id.iv_monitor_play_video) as ImageView)
                fragment.isVideo = true
            } else {
                (fragment.view!!.findViewById(R.id.iv_nv_camera_rec) as ImageView).visibility = View.GONE
                fragment.setImage(com.ziwuxian.c2.R.drawable.device_nv_camera_back_normal, fragment.view!!.findViewById(R.id.iv_monitor_play_video) as ImageView)
                fragment.isVideo = false
            }
        } else {
            fragment.nordaRenViewMode?.xmDeviceStopRecord(object : OnXmListener<String?> {
                override fun onSuc(mFileName: String?) {
                    Observable.just("更新ui要在主线程执行").subscribeOn(AndroidSchedulers.mainThread()).subscribe {
                        // A null file name from the stop call counts as a failed recording, even
                        // though onSuc was called.
                        fragment.showToast(if (mFileName == null) "录像失败" else "录像成功")
                        (fragment.view!!.findViewById(R.id.iv_nv_camera_rec) as ImageView).visibility = View.GONE
                        fragment.setImage(com.ziwuxian.c2.R.drawable.device_nv_camera_back_normal, fragment.view!!.findViewById(R.id.iv_monitor_play_video) as ImageView)
                    }
                }

                override fun onErr(xmErrInfo: XmErrInfo) {
                    Logger.e(fragment.name + "errId:" + xmErrInfo.errId)
                    Logger.e(fragment.name + "errCode:" + xmErrInfo.errCode)
                    Logger.e(fragment.name + "discribe:" + xmErrInfo.discribe)
                    Observable.just("更新ui要在主线程执行").subscribeOn(AndroidSchedulers.mainThread()).subscribe {
                        fragment.showToast("录像失败,录像时间太短")
                        (fragment.view!!.findViewById(R.id.iv_nv_camera_rec) as ImageView).visibility = View.GONE
                        fragment.setImage(com.ziwuxian.c2.R.drawable.device_nv_camera_back_normal, fragment.view!!.findViewById(R.id.iv_monitor_play_video) as ImageView)
                    }
                }

            })
            fragment.isVideo = false
        }
    }
}
