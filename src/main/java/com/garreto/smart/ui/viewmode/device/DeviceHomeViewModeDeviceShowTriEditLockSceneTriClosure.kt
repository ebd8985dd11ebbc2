/*
 * Handles a pick from an item dialog for one device row of a scene's trigger list. Picks 0 and 2
 * write fixed values into the device's first pinfo pstate and its tri_set_state. They then
 * reassign homeViewMode.tri from sceneTris and redraw only this row at the holder's adapter
 * position. Pick 1 creates a DeviceControl for the device and shows a dialog, and the row is
 * updated only after the device reports back through the listener.
 */
package com.garreto.smart.ui.viewmode.device

import android.view.View
import com.garreto.smart.base.adapter.BaseViewHolder
import com.garreto.smart.base.entity.Cmd
import com.garreto.smart.base.entity.Scene
import com.garreto.smart.mode.DeviceControl
import com.garreto.smart.ui.custom.dialog.ItemDialog

class DeviceHomeViewModeDeviceShowTriEditLockSceneTriClosure(
    private val tri: DeviceHomeViewMode.DeviceShowTri,
    private val item1: DeviceControl,
    private val helper: BaseViewHolder
) :
    ItemDialog.ItemClickListener {
    override fun onItemClick(view: View?, pos: Int) {
        when (pos) {
            0 -> {
                // Requires a non-null device with at least one pinfo entry; otherwise the !! or
                // the index throws.
                item1.device!!.pinfo!![0].pstate = "01"
                item1.device!!.tri_set_state = "11ffff0000000000"
                tri.homeViewMode.tri = tri.homeViewMode.sceneTris as MutableList<Scene.Tri>
                tri.adapter?.notifyItemChanged(helper.getAdapterPosition())
            }
            1 -> {
                // Here a null device shows a toast instead of throwing, and nothing in the row
                // changes.
                item1.device?.let {
                    val item2 = DeviceControl(
                        it, tri.homeViewMode.rxManage,
                        tri.homeViewMode.mode.toString() + ":tri", true
                    )
                    // This listener, not the click, finishes pick 1, so the row changes only after
                    // a matching Cmd arrives.
                    item2.deviceListener = object : DeviceControl.DeviceListener {
                        override fun OnDeviceListener(action: String, obj: Any) {
                            when (obj) {
                                is Cmd -> {
                                    // Only a 16-character pstate whose first two characters are
                                    // "11" is applied; other lengths, other prefixes and non-Cmd
                                    // objects are ignored, and the dialog stays open.
                                    if (obj.status!!.pstate!!.length == 16) {
                                        val tris = obj.status!!.pstate!!.substring(0, 2)
                                        when (tris) {
                                            "11" -> {
                                                item1.device!!.pinfo!![0].pstate = "01"
                                                // The full reported state is stored here, rather
                                                // than the fixed value that pick 0 writes.
                                                item1.device!!.tri_set_state = obj.status!!.pstate!!
                                                tri.homeViewMode.tri =
                                                    tri.homeViewMode.sceneTris as MutableList<Scene.Tri>
                                                tri.adapter?.notifyItemChanged(helper.getAdapterPosition())
                                                tri.hideDialog()
                                                // The control is cleared only after the state is
                                                // stored and the dialog is hidden.
                                                item2.clear()
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    tri.showDialog(DeviceHomeViewModeDeviceShowTriEditLockSceneTriClosure1x2(item2))
                } ?: run {
                    tri.baseFragment?.showToast("打开失败，请稍后再试")
                }
            }
            2 -> {
                item1.device!!.pinfo!![0].pstate = "00"
                item1.device!!.tri_set_state = ""
                tri.homeViewMode.tri = tri.homeViewMode.sceneTris as MutableList<Scene.Tri>
                tri.adapter?.notifyItemChanged(helper.getAdapterPosition())
            }
        }
    }
}
