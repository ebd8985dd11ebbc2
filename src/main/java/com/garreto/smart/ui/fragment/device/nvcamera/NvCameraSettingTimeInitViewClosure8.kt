/*
 * Handles a click by setting the camera clock to the phone's current time. The device call runs on
 * an io thread and the result comes back on the main thread. A result of 256 shows a success toast
 * and closes the screen, any other result shows a failure toast, and an error only hides progress.
 */
package com.garreto.smart.ui.fragment.device.nvcamera

import android.view.View
import com.ralnoto.sdk.setting.DeviceDateTimeSetting
import com.garreto.smart.base.entity.DeviceCamera
import com.garreto.smart.base.utils.CommonUtils
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

internal class NvCameraSettingTimeInitViewClosure8 : (View?) -> Unit {
    private val time: NvCameraSettingTime
    override fun invoke(p: View?) {
        val request = time.request
        // The running request is cancelled before progress is shown, so its handlers never run
        // against the new progress indicator.
        request?.unsubscribe()
        time.showProgress()
        time.request = Observable.just<DeviceCamera>(time.deviceCamera)
            .subscribeOn(Schedulers.io())
            .map {
                // Use the phone's current time
                time.time!!.strTime = CommonUtils.parseDateTime(CommonUtils.getTimestamp())
                // Same zone offset as the manual save: timeZoneIndex 12 is sent as 0.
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
