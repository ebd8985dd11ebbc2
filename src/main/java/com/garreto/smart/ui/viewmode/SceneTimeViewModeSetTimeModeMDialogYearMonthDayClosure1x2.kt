/*
 * Writes the month and day picked in the date dialog into the timer being edited, as a date that
 * repeats every year, and clears week and year.
 */
package com.garreto.smart.ui.viewmode

import com.garreto.smart.base.utils.CommonUtils
import com.garreto.smart.ui.custom.pickerview.TimePickerDialog
import com.garreto.smart.ui.custom.pickerview.listener.OnDateSetListener

/** 循环日期：把选中的月日写入正在编辑的场景定时，每年执行（月份按后台规则 0~11）。 */
internal class SceneTimeViewModeSetTimeModeMDialogYearMonthDayClosure1x2(private val listener: SceneTimeViewModeSetTimeModeClosure) : OnDateSetListener {
    override fun onDateSet(timePickerView: TimePickerDialog, millseconds: Long) {
        val time = CommonUtils.parseDateTime(millseconds).split(" ")
        // Expects the parseDateTime text to have a dash-separated year-month-day part before the
        // first space. Month text 03 is stored as 2 below, and day text 15 stays 15.
        val date = time[0].split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val cron = listener.mode.sceneAddTime.get()
        cron.loop = 1
        cron.week = emptyList()
        cron.year = 0
        cron.month = Integer.parseInt(date[1]) - 1
        cron.day = Integer.parseInt(date[2])
        cron.ctype = "date"
        listener.mode.sceneAddTime.notifyChange()
    }
}
