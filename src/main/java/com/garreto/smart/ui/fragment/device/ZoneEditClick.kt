/*
 * Click handler for a zone's long-press menu. Position 0 opens an input dialog whose confirm
 * handler gets this object and the text field. Position 1 deletes the zone through the fragment's
 * device mode, and any other position does nothing.
 */
package com.garreto.smart.ui.fragment.device

import android.view.View
import android.widget.EditText

import com.garreto.smart.base.entity.Zone
import com.garreto.smart.ui.custom.dialog.CommonDialog
import com.garreto.smart.ui.custom.dialog.ItemDialog
import com.ziwuxian.c2.R

/**
 * 区域长按菜单的点击（编辑 / 删除），DeviceZoneFragmentInitViewModeClosure.convert 中使用；
 * actions 带着适配器和该区域，供编辑、删除的回调读取。
 */
class ZoneEditClick(adapter: DeviceZoneFragmentInitViewModeClosure, item: Zone?) : ItemDialog.ItemClickListener {
    /**
     * Holds the adapter and the zone; the fragment is reached through actions.adapter.
     */
    val actions = DeviceZoneFragmentInitViewModeConvertClosure1x1(adapter, item)

    override fun onItemClick(view: View, which: Int) {
        val fragment = actions.adapter.fragment
        when (which) {
            0 -> {
                val mDialog =
                    CommonDialog(fragment.context, R.layout.layout_dialog_input)
                val input = mDialog.content
                val et_input = input.findViewById<EditText>(R.id.et_input)
                mDialog.setView(input)
                mDialog.setTitleText("编辑区域")
                mDialog.setOnSureButton(
                    DeviceZoneFragmentInitViewModeConvertClosure1x2x1x1(
                        this,
                        et_input
                    )
                )
                mDialog.show()
            }
            1 -> {
                // No request is sent when the zone or its zid is null.
                actions.item?.zid?.let {
                    // Deletes on the gateway identified by its MAC; the success and error handlers
                    // both receive this object.
                    fragment.deviceMode.delZone(fragment.gw!!.gw_mac!!, it)
                        .subscribe(
                        DeviceZoneFragmentInitViewModeConvertSpecialInlinedLetLambda1x2x1x1(this),
                        DeviceZoneFragmentInitViewModeConvertSpecialInlinedLetLambda1x2x1x2(this)
                    )
                }
            }
        }
    }
}
