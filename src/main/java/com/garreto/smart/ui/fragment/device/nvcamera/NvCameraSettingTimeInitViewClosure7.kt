/*
 * Handles a click by writing the date and hour shown in two text views to the camera as its clock.
 * The device call runs on an io thread and the result comes back on the main thread. A result of
 * 256 shows a success toast and closes the screen, any other result shows a failure toast, and an
 * error only hides progress.
 */
package com.garreto.smart.ui.fragment.device.nvcamera

import android.view.View
import android.widget.TextView
import com.ralnoto.sdk.setting.DeviceDateTimeSetting
import com.garreto.smart.base.entity.DeviceCamera
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

internal class NvCameraSettingTimeInitViewClosure7 : (View?) -> Unit {
    private val time: NvCameraSettingTime
    override fun invoke(p: View?) {
        time.showProgress()
        val request = time.request
        // Cancelling the earlier subscription stops an older save from hiding progress or closing
        // the screen after this one starts.
        request?.unsubscribe()
        time.request = Observable.just<DeviceCamera>(time.deviceCamera)
            .subscribeOn(Schedulers.io())
            .map {
                // Combine the chosen date and hour into the time string sent to the camera
                time.time!!.strTime = "" + (time.view.findViewById<View>(com.lorrevio.c2.R.id.tv_time_date) as TextView).text + " " + (time.view.findViewById<View>(com.lorrevio.c2.R.id.tv_time_hour) as TextView).text
                // The time zone index is shifted down by 12, so index 12 sends 0 and index 20
                // sends 8.
                DeviceDateTimeSetting.setDateTime(time.deviceCamera!!.nvCamera, time.time!!.strTime, time.time!!.getnTimeType(), time.time!!.isTimeZoneEnable(), time.timeZoneIndex - 12)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ dateTimeInfo ->
                time.hideProgress()
                // 256 signals a successful update
                if (dateTimeInfo.getnResult() == 256) {
                    time.showToast("修改成功")
                    time.close()
                } else {
                    time.showToast("修改失败，请稍后再试")
                }
            }, { _ ->
                time.hideProgress()
            })
    }

    constructor(time: NvCameraSettingTime) {
        this.time = time
    }
}
