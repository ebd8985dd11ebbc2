/*
 * Binds each Zone into a list row by setting its label, a tap listener and a long-press menu. A
 * long press builds a two-entry edit/delete list and passes it to the fragment's
 * showItemSuperDialog, with a ZoneEditClick tied to this adapter and item. Taps go to a separate
 * listener object built from the same pair.
 */
package com.garreto.smart.ui.fragment.device

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.garreto.smart.base.adapter.BaseQuickAdapter
import com.garreto.smart.base.adapter.BaseViewHolder
import com.garreto.smart.base.entity.ItemDialogEntity
import com.garreto.smart.base.entity.Zone
import com.garreto.smart.ui.custom.dialog.CommonDialog
import com.garreto.smart.ui.custom.dialog.ItemDialog
import com.ziwuxian.c2.R

import org.jetbrains.anko.onClick
import org.jetbrains.anko.onLongClick

class DeviceZoneFragmentInitViewModeClosure(
    internal val fragment: DeviceZoneFragment,
    layoutResId: Int,
    data: MutableList<Zone>
) : BaseQuickAdapter<Zone, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: Zone?) {
        // The built-in default zone is shown under a display name instead of its raw name
        if (item?.zname == "default" && item?.zid == 1000000000) {
            helper?.getView<TextView>(R.id.text)?.text = "默认区域"
        } else {
            // A null item leaves the label null; a null helper skips all binding.
            helper?.getView<TextView>(R.id.text)?.text = item?.zname
        }
        helper?.getView<LinearLayout>(R.id.ll_common_layout)?.onClick(DeviceZoneFragmentInitViewModeConvertClosure1x1(this, item))
        helper?.getView<LinearLayout>(R.id.ll_common_layout)?.onLongClick {
            val entities = ArrayList<ItemDialogEntity>()
            entities.add(ItemDialogEntity("编辑", 0))
            entities.add(ItemDialogEntity("删除", 0))
            // The title is empty and the second listener does nothing.
            fragment.showItemSuperDialog(entities, "", true, ZoneEditClick(this, item), View.OnClickListener {})
            // Returning true consumes the long press, so the row's tap listener does not also
            // fire.
            true
        }
    }
}
