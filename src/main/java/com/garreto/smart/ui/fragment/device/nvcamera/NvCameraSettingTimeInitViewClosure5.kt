/*
 * Handles a click by opening an hour-and-minute picker dialog with empty unit labels, themed with
 * the primary color. The chosen value goes to a callback closure built around this handler. The
 * dialog is shown through the host activity's fragment manager under the "hour_minute" tag.
 */
package com.garreto.smart.ui.fragment.device.nvcamera

import android.view.View
import com.garreto.smart.ui.custom.pickerview.TimePickerDialog
import com.garreto.smart.ui.custom.pickerview.data.Type

internal class NvCameraSettingTimeInitViewClosure5 : (View?) -> Unit {
    internal val time: NvCameraSettingTime
    internal val fragment get() = time

    override fun invoke(p: View?) {
        // Both baseActivity accesses use !!, so the click throws if no activity is attached.
        val mDialogHourMinute: TimePickerDialog = TimePickerDialog.Builder()
            .setTitleStringId("时间设置")
            .setType(Type.HOURS_MINS)
            .setMinuteText("")
            .setHourText("")
            .setThemeColor(time.baseActivity!!.resources.getColor(com.ziwuxian.c2.R.color.colorPrimary))
            .setCallBack(NvCameraSettingTimeInitViewMDialogHourMinuteClosure5x1(this))
            .build()
        mDialogHourMinute.show(time.baseActivity!!.supportFragmentManager, "hour_minute")
    }

    constructor(time: NvCameraSettingTime) {
        this.time = time
    }
}
