/*
 * Turns the week days ticked in the choice dialog into the 7-slot week list of the timer being
 * edited, and switches that timer to weekly mode.
 */
package com.garreto.smart.ui.viewmode

import android.view.View
import com.garreto.smart.base.entity.ItemDialogEntity
import com.garreto.smart.ui.custom.dialog.ItemChoiceDialog

/** 自定义星期：把选中的星期写入正在编辑的场景定时（第一项“周日”放在最后一位）。 */
internal class SceneTimeViewModeSetTimeModeClosure1x1(private val listener: SceneTimeViewModeSetTimeModeClosure) : ItemChoiceDialog.ItemChoiceClickListener {
    override fun onItemClick(view: View?, choice: MutableList<ItemDialogEntity>) {
        val week = mutableListOf(0, 0, 0, 0, 0, 0, 0)
        (0..choice.size - 1).filter { choice[it].isChoice }.forEach {
            if (it == 0) {
                week[6] = 1
            } else {
                week[it - 1] = 1
            }
        }
        // The form's Scron is changed in place, so notifyChange is needed for the bound views to
        // update.
        val cron = listener.mode.sceneAddTime.get()
        cron.loop = 1
        cron.week = week
        cron.year = 0
        cron.month = 0
        cron.day = 0
        cron.ctype = "week"
        listener.mode.sceneAddTime.notifyChange()
    }
}
