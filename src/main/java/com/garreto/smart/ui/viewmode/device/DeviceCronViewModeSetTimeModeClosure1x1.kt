/*
 * Handles the weekday choice dialog for the timer being edited. It turns the checked entries into
 * a seven-slot week mask and switches deviceAddTime to a weekly repeat.
 */
package com.garreto.smart.ui.viewmode.device

import android.view.View
import com.garreto.smart.base.entity.DeviceCron
import com.garreto.smart.base.entity.ItemDialogEntity
import com.garreto.smart.ui.custom.dialog.ItemChoiceDialog

internal class DeviceCronViewModeSetTimeModeClosure1x1(private val listener:DeviceCronViewModeSetTimeModeClosure): ItemChoiceDialog.ItemChoiceClickListener {
    override fun onItemClick(view: View?, choice: MutableList<ItemDialogEntity>) {
        // One slot per weekday, where 1 means selected; choice must hold at most seven entries or
        // an index goes out of range.
        val week = mutableListOf(0, 0, 0, 0, 0, 0, 0)
        // The first choice fills the last week slot, the others shift down by one
        (0..choice.size - 1).filter { choice[it].isChoice }.forEach {
            // For example, checking entries 0 and 2 gives [0,1,0,0,0,0,1].
            if (it == 0) {
                week[6] = 1
            } else {
                week[it - 1] = 1
            }
        }
        (listener.viewMode.deviceAddTime.get() as DeviceCron.CronBean).loop = 1
        (listener.viewMode.deviceAddTime.get() as DeviceCron.CronBean).week = week
        (listener.viewMode.deviceAddTime.get() as DeviceCron.CronBean).year = 0
        (listener.viewMode.deviceAddTime.get() as DeviceCron.CronBean).month = 0
        (listener.viewMode.deviceAddTime.get() as DeviceCron.CronBean).day = 0
        (listener.viewMode.deviceAddTime.get() as DeviceCron.CronBean).ctype = "week"
        // The bean's fields are changed in place, so this explicit notify is what refreshes the
        // bound views.
        listener.viewMode.deviceAddTime.notifyChange()
    }
}
