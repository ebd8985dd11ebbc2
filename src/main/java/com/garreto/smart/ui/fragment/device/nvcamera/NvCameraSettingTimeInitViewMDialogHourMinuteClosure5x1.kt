/*
 * Receives the chosen time from the hour-minute picker and writes it into the hour field of the
 * fragment held by its closure.
 */
package com.garreto.smart.ui.fragment.device.nvcamera

import android.widget.TextView

import com.garreto.smart.base.utils.CommonUtils
import com.garreto.smart.ui.custom.pickerview.TimePickerDialog
import com.garreto.smart.ui.custom.pickerview.listener.OnDateSetListener
import com.lorrevio.c2.R

internal class NvCameraSettingTimeInitViewMDialogHourMinuteClosure5x1 internal constructor(private val closure: NvCameraSettingTimeInitViewClosure5) : OnDateSetListener {
    override fun onDateSet(timePickerView: TimePickerDialog?, millseconds: Long) {
        val split = CommonUtils.parseDateTime(millseconds).split(" ")
        // Takes the time part after the space and keeps only the hours and minutes, with seconds
        // forced to 00; for example, 14:05:37 becomes 14:05:00.
        val text = split[1].split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        closure.fragment.view!!.findViewById<TextView>(R.id.tv_time_hour).text = "${text[0]}:${text[1]}:00"
    }
}
