/*
 * A click handler that opens an hour-and-minute picker and copies the chosen end time into the
 * playback label and into the end hour and minute fields of the given NvCameraSearchBack. It
 * force-unwraps that fragment's activity and view, so it may only run while the fragment is
 * attached and has a view.
 */
package com.garreto.smart.ui.fragment.device.nvcamera

import android.view.View
import android.widget.TextView

import com.garreto.smart.base.utils.CommonUtils
import com.garreto.smart.ui.custom.pickerview.TimePickerDialog
import com.garreto.smart.ui.custom.pickerview.data.Type
import com.garreto.smart.ui.custom.pickerview.listener.OnDateSetListener
import com.lorrevio.c2.R

internal class NvCameraSearchBackInitSearchSettingClosure7(private val back: NvCameraSearchBack) : (View?) -> Unit {
    override fun invoke(v: View?) {


        val mDialogHourMinute = TimePickerDialog.Builder()
                .setTitleStringId("结束时间")
                .setType(Type.HOURS_MINS)
                .setMinuteText("")
                .setHourText("")
                .setThemeColor(back.baseActivity!!.resources.getColor(com.ziwuxian.c2.R.color.colorPrimary))
                .setCallBack(object : OnDateSetListener {
                    // The code assumes parseDateTime returns a date and a time separated by a
                    // space, with the time parts separated by colons. For example, a time of
                    // "07:45:00" sets the label to "07:45", nEndHour to 7 and nEndMin to 45.
                    override fun onDateSet(timePickerView: TimePickerDialog, millseconds: Long) {
                        val s = CommonUtils.parseDateTime(millseconds)
                        val time = s.split(" ")
                        val timeArray = time[1].split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        back.view!!.findViewById<TextView>(R.id.tv_play_back_end).text = timeArray[0] + ":" + timeArray[1]
                        // toShort turns "07" into 7. A part that is not a number throws
                        // NumberFormatException.
                        back.nEndHour = timeArray[0].toShort()
                        back.nEndMin = timeArray[1].toShort()
                    }
                })
                .build()

        // "hour_minute" is the fragment-manager tag the dialog is shown under.
        mDialogHourMinute.show(back.baseActivity!!.supportFragmentManager, "hour_minute")

    }
}
