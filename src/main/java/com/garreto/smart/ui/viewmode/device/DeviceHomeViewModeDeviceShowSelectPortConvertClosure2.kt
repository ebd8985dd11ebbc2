/*
 * Click handler that toggles the bound device's selected flag and redraws only that row through
 * its adapter position, with no mode or type check.
 */
package com.garreto.smart.ui.viewmode.device

import android.view.View
import com.garreto.smart.base.adapter.BaseViewHolder
import com.garreto.smart.mode.DeviceControl

internal class DeviceHomeViewModeDeviceShowSelectPortConvertClosure2(private val port: DeviceHomeViewMode.DeviceShowSelectPort, private val item: DeviceControl, private val helper: BaseViewHolder) :
        (View?) -> Unit {

    override fun invoke(it: View?) {
        item.device!!.isSelect = !item.device!!.isSelect
        port.adapter?.notifyItemChanged(helper.adapterPosition)
    }
}
