/*
 * Applies the trigger option chosen in the edit dialog to one device row. It resets pstate and
 * tri_set_state, then rewrites them from DeviceControl.getControlCmd for each checked box. Finally
 * it reassigns homeViewMode.tri from sceneTris and redraws only this row at the holder's adapter
 * position.
 */
package com.garreto.smart.ui.viewmode.device

import android.view.View
import android.widget.CheckBox
import com.garreto.smart.base.adapter.BaseViewHolder
import com.garreto.smart.base.entity.Scene
import com.garreto.smart.mode.DeviceControl

class DeviceHomeViewModeDeviceShowTriEditSceneTriClosure7(
    private val tri: DeviceHomeViewMode.DeviceShowTri,
    private val item1: DeviceControl,
    private val cb_close: CheckBox,
    private val cb_close_open: CheckBox,
    private val cb_open: CheckBox,
    private val helper: BaseViewHolder
) : View.OnClickListener {
    override fun onClick(it: View?) {
        // reset before applying the checked option
        item1.device!!.pinfo!![0].pstate = DeviceControl.getControlCmd(false, item1.device!!)
        item1.device!!.tri_set_state = ""
        // The checks run in order and each overwrites both fields, so if several boxes are
        // checked, cb_open wins, then cb_close_open, then cb_close.
        if (cb_close.isChecked) {
            item1.device!!.pinfo!![0].pstate = DeviceControl.getControlCmd(true, item1.device!!)
            item1.device!!.tri_set_state = ""
            item1.device!!.tri_set_state = DeviceControl.getControlCmd(false, item1.device!!)
        }
        // This block ends with pstate and tri_set_state both holding the true command.
        if (cb_close_open.isChecked) {
            item1.device!!.pinfo!![0].pstate = DeviceControl.getControlCmd(true, item1.device!!)
            item1.device!!.tri_set_state = ""
            item1.device!!.tri_set_state = DeviceControl.getControlCmd(false, item1.device!!)
            item1.device!!.tri_set_state = DeviceControl.getControlCmd(true, item1.device!!)
        }
        // This block leaves pstate and tri_set_state both holding the true command.
        if (cb_open.isChecked) {
            item1.device!!.pinfo!![0].pstate = DeviceControl.getControlCmd(true, item1.device!!)
            item1.device!!.tri_set_state = ""
            item1.device!!.tri_set_state = DeviceControl.getControlCmd(true, item1.device!!)
        }
        tri.homeViewMode.tri = tri.homeViewMode.sceneTris as MutableList<Scene.Tri>
        tri.adapter?.notifyItemChanged(helper.getAdapterPosition())
    }
}
