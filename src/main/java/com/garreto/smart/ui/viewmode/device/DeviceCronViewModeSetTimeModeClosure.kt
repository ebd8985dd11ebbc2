/*
 * Acts on the choice made in a schedule-mode item dialog by filling the view model's
 * deviceAddTime. Position 0 writes an every-weekday rule directly, and position 1 opens a weekday
 * multi-choice dialog. Positions 2 to 4 open a TimePickerDialog of year-month-day, month-day or
 * day type. Each picker's callback listener is built around this instance and writes the date rule
 * once the user picks, reaching the view model through the viewMode field.
 */
package com.garreto.smart.ui.viewmode.device

import android.view.View

import com.garreto.smart.base.entity.ItemDialogEntity
import com.garreto.smart.ui.custom.dialog.ItemChoiceDialog
import com.garreto.smart.ui.custom.dialog.ItemDialog
import com.garreto.smart.ui.custom.pickerview.TimePickerDialog
import com.garreto.smart.ui.custom.pickerview.data.Type
import com.ziwuxian.c2.R

class DeviceCronViewModeSetTimeModeClosure : ItemDialog.ItemClickListener {

    /**
     * Shared with the date listeners, which read viewMode.deviceAddTime through it.
     */
    val viewMode: DeviceCronViewMode<*>

    constructor(viewMode: DeviceCronViewMode<*>) {
        this.viewMode = viewMode
    }

    /**
     * Positions other than 0 to 4 do nothing.
     */
    override fun onItemClick(view: View, position: Int) {
        when (position) {
            0 -> {
                //每天
                viewMode.deviceAddTime.get().loop = 1
                // One entry per weekday, all set; the weekday dialog lists seven days starting
                // from Sunday.
                viewMode.deviceAddTime.get().week = listOf(1, 1, 1, 1, 1, 1, 1)
                viewMode.deviceAddTime.get().year = 0
                viewMode.deviceAddTime.get().month = 0
                viewMode.deviceAddTime.get().day = 0
                // ctype is "week" here but "date" in all three date listeners.
                viewMode.deviceAddTime.get().ctype = "week"
                viewMode.deviceAddTime.notifyChange()
            }
            1 -> {
                //周循环
                val list_week: List<ItemDialogEntity> = listOf(
                        ItemDialogEntity("周日", false),
                        ItemDialogEntity("周一", false),
                        ItemDialogEntity("周二", false),
                        ItemDialogEntity("周三", false),
                        ItemDialogEntity("周四", false),
                        ItemDialogEntity("周五", false),
                        ItemDialogEntity("周六", false)
                )

                val itemWeekDialog = ItemChoiceDialog(viewMode.context, 0, list_week)
                // Picks are handled by a separate listener built with this instance.
                itemWeekDialog.setItemChoiceClickListener(DeviceCronViewModeSetTimeModeClosure1x1(this))
                itemWeekDialog.show()

            }
            2 -> {
                //日期(年月日)
                val mDialogYearMonthDay = TimePickerDialog.Builder().setTitleStringId("添加日期")
                        .setType(Type.YEAR_MONTH_DAY)
                        .setDayText("")
                        .setMonthText("")
                        .setYearText("")
                        .setThemeColor(viewMode.context!!.resources.getColor(R.color.colorPrimary))
                        .setCallBack(DateSetYearMonthDayListener(this))
                        .build()
                // Throws a NullPointerException through the !! operators if context, baseFragment
                // or its baseActivity is null.
                mDialogYearMonthDay.show(viewMode.baseFragment!!.baseActivity!!.supportFragmentManager, "year_month_day")
            }
            3 -> {//日期（月日）
                val mDialogYearMonthDay = TimePickerDialog.Builder().setTitleStringId("添加日期")
                        .setType(Type.MONTH_DAY)
                        .setDayText("")
                        .setMonthText("")
                        .setYearText("")
                        .setThemeColor(viewMode.context!!.resources.getColor(R.color.colorPrimary))
                        .setCallBack(DateSetMonthDayListener(this))
                        .build()
                // Uses the same fragment tag as the other two pickers.
                mDialogYearMonthDay.show(viewMode.baseFragment!!.baseActivity!!.supportFragmentManager, "year_month_day")
            }
            4 -> {//日期（每月）
                // Day-only picker; its listener fixes the month at 12 instead of reading it.
                val mDialogYearMonthDay = TimePickerDialog.Builder().setTitleStringId("添加日期")
                        .setType(Type.Day)
                        .setDayText("")
                        .setMonthText("")
                        .setYearText("")
                        .setThemeColor(viewMode.context!!.resources.getColor(R.color.colorPrimary))
                        .setCallBack(DateSetDayListener(this))
                        .build()
                mDialogYearMonthDay.show(viewMode.baseFragment!!.baseActivity!!.supportFragmentManager, "year_month_day")
            }
        }
    }
}
