/*
 * Reacts to a choice in a list of scene-time modes. The first choice writes an every-day weekly
 * schedule straight into the shared sceneAddTime. The other choices open a weekday multi-choice
 * dialog or a date picker, and their callbacks finish the edit. Every path that edits the object
 * held by mode.sceneAddTime then calls notifyChange, so observers see the new values.
 */
package com.garreto.smart.ui.viewmode

import android.view.View
import com.garreto.smart.base.entity.ItemDialogEntity
import com.garreto.smart.base.utils.CommonUtils
import com.garreto.smart.ui.custom.dialog.ItemChoiceDialog
import com.garreto.smart.ui.custom.dialog.ItemDialog
import com.garreto.smart.ui.custom.pickerview.TimePickerDialog
import com.garreto.smart.ui.custom.pickerview.data.Type
import com.garreto.smart.ui.custom.pickerview.listener.OnDateSetListener
import com.ziwuxian.c2.R

class SceneTimeViewModeSetTimeModeClosure(internal val mode: SceneTimeViewMode<*>) : ItemDialog.ItemClickListener {
    override fun onItemClick(view: View, p: Int) {
        // The position picks the schedule kind, and any position outside 0 to 4 does nothing.
        when (p) {
            0 -> {
                mode.sceneAddTime.get().loop=1
                // The seven ones are one flag per day and mark every day as active. Year, month
                // and day are cleared to 0 because a weekly schedule has no date.
                mode.sceneAddTime.get().week=listOf(1,1,1,1,1,1,1)
                mode.sceneAddTime.get().year = 0
                mode.sceneAddTime.get().month = 0
                mode.sceneAddTime.get().day = 0
                mode.sceneAddTime.get().ctype = "week"
                // Changing fields inside the held object does not signal observers on its own, so
                // this call pushes the edits out.
                mode.sceneAddTime.notifyChange()
            }
            1 -> {
                // Seven entries, none preselected.
                val list_week = listOf(ItemDialogEntity("周日", false), ItemDialogEntity("周一", false)
                        , ItemDialogEntity("周二", false), ItemDialogEntity("周三", false)
                        , ItemDialogEntity("周四", false), ItemDialogEntity("周五", false)
                        , ItemDialogEntity("周六", false))
                val itemWeekDialog = ItemChoiceDialog(mode.context, 0, list_week)
                // The choice callback gets this closure, so it can reach the same mode.
                itemWeekDialog.setItemChoiceClickListener(SceneTimeViewModeSetTimeModeClosure1x1(this))
                itemWeekDialog.show()
            }
            2 -> {
                // mode.context and mode.baseFragment.baseActivity must both be non-null here, or
                // the !! checks throw.
                val mDialogYearMonthDay = TimePickerDialog.Builder()
                        .setTitleStringId("添加日期")
                        .setType(Type.YEAR_MONTH_DAY)
                        .setDayText("")
                        .setMonthText("")
                        .setYearText("")
                        .setThemeColor(mode.context!!.getResources().getColor(R.color.colorPrimary))
                        .setCallBack(SceneTimeViewModeSetTimeModeMDialogYearMonthDayClosure1x1(this))
                        .build()
                // The picker is shown through the activity's support fragment manager under the
                // tag year_month_day, which the branches for positions 3 and 4 also use.
                mDialogYearMonthDay.show(mode.baseFragment!!.baseActivity!!.getSupportFragmentManager(), "year_month_day")
            }
            3 -> {
                val mDialogMonthDay = TimePickerDialog.Builder()
                        .setTitleStringId("添加日期")
                        .setType(Type.MONTH_DAY)
                        .setDayText("")
                        .setMonthText("")
                        .setYearText("")
                        .setThemeColor(mode.context!!.getResources().getColor(R.color.colorPrimary))
                        .setCallBack(SceneTimeViewModeSetTimeModeMDialogYearMonthDayClosure1x2(this))
                        .build()
                mDialogMonthDay.show(mode.baseFragment!!.baseActivity!!.getSupportFragmentManager(), "year_month_day")
            }
            4 -> {
                val mDialogMonthDay = TimePickerDialog.Builder()
                        .setTitleStringId("添加日期")
                        .setType(Type.Day)
                        .setDayText("")
                        .setMonthText("")
                        .setYearText("")
                        .setThemeColor(mode.context!!.getResources().getColor(R.color.colorPrimary))
                        .setCallBack(object : OnDateSetListener {
                            override fun onDateSet(timePickerView: TimePickerDialog, millseconds: Long) {
                                var time = CommonUtils.parseDateTime(millseconds).split(" ")
                                // The date part is split on dashes after trailing empty pieces are
                                // dropped. At least three pieces are needed, because date[2] is
                                // read as the day.
                                var date = time[0].split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                                mode.sceneAddTime.get().loop=1
                                mode.sceneAddTime.get().week=emptyList()
                                mode.sceneAddTime.get().year = 0
                                // Year 0 and month 12 are stored with the picked day under ctype
                                // date, with an empty week list.
                                mode.sceneAddTime.get().month = 12
                                mode.sceneAddTime.get().day = date[2].toInt()
                                mode.sceneAddTime.get().ctype = "date"
                                mode.sceneAddTime.notifyChange()
                            }
                        })
                        .build()
                mDialogMonthDay.show(mode.baseFragment!!.baseActivity!!.getSupportFragmentManager(), "year_month_day")
            }
        }
    }

}
