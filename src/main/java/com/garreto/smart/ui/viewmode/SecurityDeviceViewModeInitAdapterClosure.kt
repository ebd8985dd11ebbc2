/*
 * Adapter that binds each SecurityZoneDevice to a row. Ordinary zones show their name, an
 * "on/total" count and a ring percentage, while the special zid entry swaps in the add layout. A
 * long press on any row except zids 1000000000 and 1000000001 opens an edit/delete dialog that
 * calls back into viewMode.addZone or viewMode.deleteZone. A plain click on the last position
 * opens the add-zone dialog. A click on any other row moves nextPosition one step from curPosition
 * toward that row.
 */
package com.garreto.smart.ui.viewmode

import android.databinding.ViewDataBinding
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.garreto.smart.base.adapter.BaseQuickAdapter
import com.garreto.smart.base.adapter.BaseViewHolder
import com.garreto.smart.base.entity.ItemDialogEntity
import com.garreto.smart.base.entity.SecurityZoneDevice
import com.garreto.smart.ui.custom.dialog.ItemDialog
import com.garreto.smart.ui.custom.sectorprogressview.ColorfulRingProgressView
import com.ziwuxian.c2.R

import org.jetbrains.anko.onClick
import org.jetbrains.anko.onLongClick

class SecurityDeviceViewModeInitAdapterClosure<T : ViewDataBinding>(private val viewMode: SecurityDeviceViewMode<T>, layoutResId: Int, data: List<SecurityZoneDevice>) : BaseQuickAdapter<SecurityZoneDevice, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: SecurityZoneDevice) {
        val crp_security = helper.getView<ColorfulRingProgressView>(R.id.crp_security)
        val tv_name = helper.getView<TextView>(R.id.tv_security_name)
        val tv_state = helper.getView<TextView>(R.id.tv_security_state)
        // zid 1000000001 marks the item that shows the add button
        if (item.zid != 1000000001) {
            // The item keeps references to the ring and state views that last bound it.
            item.crp_security = crp_security
            item.tv_state = tv_state
            helper.getView<RelativeLayout>(R.id.rl_security).visibility = View.VISIBLE
            helper.getView<RelativeLayout>(R.id.rl_add).visibility = View.GONE
            tv_name!!.text = item.name

            var sum_open = 0
            item.devices.forEach {
                // A device counts as on when the state of its first pinfo entry equals "01". A
                // null device or pinfo throws, and an empty pinfo list throws an index error.
                if (it.device!!.pinfo!![0].pstate.equals("01"))
                    sum_open++
            }
            val size = item.devices.size
            tv_state!!.text = (sum_open).toString() + "/" + size + " 开启"
            // An empty zone would divide by zero, so its ring is set to 0. For example, 3 of 4
            // devices on gives 75 percent and the text "3/4 开启".
            if (size == 0) {
                crp_security!!.setPercent(0f)
            } else {
                crp_security!!.setPercent(sum_open.toFloat() / size * 100)
            }
        } else {
            helper.getView<RelativeLayout>(R.id.rl_security).visibility = View.GONE
            helper.getView<RelativeLayout>(R.id.rl_add).visibility = View.VISIBLE
        }

        helper.getView<View>(R.id.ll_main).onLongClick {
            if (item.zid != 1000000000 && item.zid != 1000000001) {
                val entities = ArrayList<ItemDialogEntity>()
                entities.add(ItemDialogEntity("编辑", 0))
                entities.add(ItemDialogEntity("删除", 0))
                viewMode.baseFragment!!.showItemSuperDialog(entities, "", true,
                        object : ItemDialog.ItemClickListener {
                            override fun onItemClick(view: View, position: Int) {
                                when (position) {
                                    0 -> viewMode.addZone(true, item.zid)
                                    1 -> item.name?.let {
                                        viewMode.deleteZone(it, item.zid)
                                    }
                                }
                            }
                        },
                        NoOpClickListener)
            }
            // Returning true consumes the long press, so no click follows it, even for the
            // excluded zids.
            true
        }

        helper.getView<View>(R.id.ll_main).onClick {
            // The last adapter position is treated as the add entry whatever its zid is.
            if (helper.adapterPosition == viewMode.securityZones.size - 1) {
                viewMode.addZone(false, 0)
            }

            // Moves one step at a time: from curPosition 2, tapping row 5 sets nextPosition to 3,
            // and tapping row 0 sets it to 1.
            if (viewMode.curPosition != helper.adapterPosition) {
                val i = if (helper.adapterPosition > viewMode.curPosition) {
                    viewMode.curPosition + 1
                } else {
                    viewMode.curPosition - 1
                }
                if (i >= 0 && i < viewMode.securityZones.size) {
                    viewMode.nextPosition.set(i)
                    // notifyChange fires even when the new value equals the old one, so observers
                    // react to repeated taps as well.
                    viewMode.nextPosition.notifyChange()
                }
            }
        }
    }
}
