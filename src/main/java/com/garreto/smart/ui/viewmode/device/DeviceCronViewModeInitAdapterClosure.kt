/*
 * Binds each of a device's timers into a list row and wires the row's controls back to the owning
 * DeviceCronViewMode. For each row it sets the binding's cron, builds a display name from the
 * device's first port and type, and sets the switch from cexe without firing its listener.
 * Flipping the switch stores cexe and sends the timer through deviceMode.setDeviceCron, cancelling
 * any earlier request held in deviceSetJob. A long press offers edit, which opens the add-time
 * view seeded with this item, or delete, which removes the timer remotely and then from scrons.
 */
package com.garreto.smart.ui.viewmode.device

import android.annotation.SuppressLint
import android.view.View
import com.garreto.smart.base.adapter.BaseQuickAdapter
import com.garreto.smart.base.adapter.BaseViewHolder
import com.garreto.smart.base.entity.Device
import com.garreto.smart.base.entity.DeviceCron
import com.garreto.smart.base.entity.ItemDialogEntity
import com.garreto.smart.base.utils.Logger
import com.garreto.smart.ui.custom.dialog.ItemDialog
import com.lorrevio.c2.databinding.LayoutDeviceCronItemBinding
import com.ziwuxian.c2.R
import org.jetbrains.anko.onCheckedChange
import org.jetbrains.anko.onClick
import org.jetbrains.anko.onLongClick

class DeviceCronViewModeInitAdapterClosure internal constructor(private val viewMode: DeviceCronViewMode<*>, layoutResId: Int, data: List<DeviceCron.CronBean>) : BaseQuickAdapter<DeviceCron.CronBean, BaseViewHolder>(layoutResId, data) {
    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder?, item: DeviceCron.CronBean?) {
        // The row layout must inflate a LayoutDeviceCronItemBinding, or this cast fails.
        val bind : LayoutDeviceCronItemBinding = helper!!.viewDataBinding as LayoutDeviceCronItemBinding
        bind.apply {
            cron = item
            executePendingBindings()
        }

        // The name always comes from the first port, so pinfo must be non-null and non-empty or
        // this line throws.
        var name: String? = viewMode.device!!.pinfo!![0].pname
        // Only the placeholder name "default" is replaced; a dtype missing from type_maps falls
        // back to a fixed label.
        if(name == "default"){
            name = Device.type.type_maps[viewMode.device!!.dtype]
            if (name == null) {
                name = "未知"
            } else {
                // For switches, a pnum of 1 to 4 picks a gang-specific label, and any other count
                // keeps the type_maps name.
                if(viewMode.device?.dtype == Device.type.DEVICE_TYPE_SWITCH){
                    when(viewMode.device?.pnum){
                        1 -> {
                            name = "一路开关"
                        }
                        2 -> {
                            name = "二路开关"
                        }
                        3 -> {
                            name = "三路开关"
                        }
                        4 -> {name = "四路开关"}
                    }
                }
                // Any pnum other than 1 appends the first port's pid; for example, pnum 2 with pid
                // 1 gives the two-gang label followed by 1.
                if (viewMode.device!!.pnum != 1) {
                    name = name + viewMode.device!!.pinfo!![0].pid
                }
            }
        }
        // Row text is the item's state_name, a space, then the derived name.
        bind.tvDeviceName.text = item!!.state_name + " " + name
        bind.swDeviceCron.onCheckedChange { _, b ->
            item.cexe = if (b) 1 else 0
            // deviceSetJob is shared by all rows, so a new toggle on any row cancels the previous
            // pending request and only the latest result is handled.
            viewMode.deviceSetJob?.unsubscribe()
            // On error, the switch is flipped back without firing this listener, and a toast is
            // shown.
            viewMode.deviceSetJob = viewMode.deviceMode.setDeviceCron(
                    item, viewMode.gw!!.gw_mac!!, viewMode.did)
                    .subscribe(
                            {},
                            { throwable ->
                                bind.swDeviceCron.setCheckedImmediatelyNoEvent(!bind.swDeviceCron.isChecked)
                                viewMode.baseFragment?.showToast("修改失败，请稍后再试")
                            },
                            {}
                    )
        }

        // The no-event setter is used because the listener is already attached, so rebinding a row
        // does not send a request; a cexe of 0 means off and any other value means on.
        if (item.cexe == 0) {
            bind.swDeviceCron.setCheckedImmediatelyNoEvent(false)
        } else {
            bind.swDeviceCron.setCheckedImmediatelyNoEvent(true)
        }

        // Short clicks do nothing, and only a long press opens the menu.
        helper.getView<View>(R.id.ll_scene_time).onClick {  }
        helper.getView<View>(R.id.ll_scene_time).onLongClick {
            // Menu position 0 is edit and position 1 is delete.
            viewMode.baseFragment!!.showItemSuperDialog(
                    arrayListOf(ItemDialogEntity("编辑", 0), ItemDialogEntity("删除", 0)),
                    "", true,
                    object : ItemDialog.ItemClickListener{
                        override fun onItemClick(view: View?, position: Int) {
                            when (position) {
                                0 -> {
                                    // Edit hides the list and shows the add-time view, puts the
                                    // confirm icon in the title bar, and loads this same item
                                    // object into deviceAddTime.
                                    viewMode.view_time_add_visible.set(View.VISIBLE)
                                    viewMode.view_time_list_visible.set(View.GONE)
                                    viewMode.view_time_add_visible.notifyChange()
                                    viewMode.view_time_list_visible.notifyChange()
                                    viewMode.titleFragment?.setRightImage(R.drawable.set_ok2)
                                    viewMode.titleFragment?.setRightVisibility(View.VISIBLE)
                                    viewMode.deviceAddTime.set(item)
                                    viewMode.deviceAddTime.notifyChange()
                                    // Stores the row's adapter position as of the tap, so the edit
                                    // can be matched back to this row.
                                    viewMode.change_position = helper.adapterPosition
                                }
                                1 -> {
                                    viewMode.baseFragment?.showSuperDialog("提示", "确定删除这个定时?", object : View.OnClickListener {
                                        override fun onClick(v: View?) {
                                            // Delete runs only after confirmation; on success the
                                            // item is removed from scrons and cronAdapter is
                                            // notified, and on error the failure is only logged.
                                            viewMode.deviceMode.delDeviceCron(viewMode.gw!!.gw_mac!!, item.cid, viewMode.did, viewMode.pid).subscribe(
                                                    {
                                                        viewMode.scrons.remove(item)
                                                        viewMode.cronAdapter.notifyChange()
                                                    },
                                                    { e -> Logger.e("delDeviceCron:" + e) })
                                        }

                                    })
                                }
                            }
                        }

                    },
                    object : View.OnClickListener{
                        override fun onClick(v: View?) {

                        }
                    }
            )
            // Returning true consumes the long press.
            true
        }
    }
}
