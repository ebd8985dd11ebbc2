/*
 * Stores a full year-month-day pick as a rule with loop 0 and no weekdays in the shared
 * deviceAddTime. Unlike the other two date listeners, it keeps the picked year. All three fields
 * come from the dash-separated date part of the text returned by CommonUtils.parseDateTime.
 */
package com.garreto.smart.ui.viewmode.device

import com.garreto.smart.base.utils.CommonUtils
import com.garreto.smart.ui.custom.pickerview.TimePickerDialog
import com.garreto.smart.ui.custom.pickerview.listener.OnDateSetListener

class DateSetYearMonthDayListener : OnDateSetListener {

    val clickListener: DeviceCronViewModeSetTimeModeClosure

    constructor(clickListener: DeviceCronViewModeSetTimeModeClosure) {
        this.clickListener = clickListener
    }


    override fun onDateSet(timePickerView: TimePickerDialog, millseconds: Long) {

        val s = CommonUtils.parseDateTime(millseconds)
        val time = s.split(" ")
        val date = time[0].split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

        clickListener.viewMode.deviceAddTime.get().loop = 0
        clickListener.viewMode.deviceAddTime.get().week = emptyList()
        clickListener.viewMode.deviceAddTime.get().year = Integer.parseInt(date[0])
        // The month field is one-based and is stored zero-based, so 12 becomes 11; the day is kept
        // as picked.
        clickListener.viewMode.deviceAddTime.get().month = Integer.parseInt(date[1]) - 1
        clickListener.viewMode.deviceAddTime.get().day = Integer.parseInt(date[2])
        clickListener.viewMode.deviceAddTime.get().ctype = "date"
        clickListener.viewMode.deviceAddTime.notifyChange()


    }
}
