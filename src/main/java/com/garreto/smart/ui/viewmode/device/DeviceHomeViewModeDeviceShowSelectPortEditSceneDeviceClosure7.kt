/*
 * Confirm handler for the scene-device editor that writes the chosen state and delay into the
 * device's first port entry, marks the device selected and redraws its row.
 */
package com.garreto.smart.ui.viewmode.device

import android.view.View
import android.widget.CheckBox
import com.garreto.smart.base.adapter.BaseViewHolder
import com.garreto.smart.base.entity.Device.type
import com.garreto.smart.mode.DeviceControl
import java.util.concurrent.atomic.AtomicReference

internal class DeviceHomeViewModeDeviceShowSelectPortEditSceneDeviceClosure7(private val port: DeviceHomeViewMode.DeviceShowSelectPort, private val cbClose: CheckBox, private val item: DeviceControl, private val cbOpen: CheckBox, private val sec: AtomicReference<Int?>, private val minute: AtomicReference<Int?>, private val helper: BaseViewHolder) : View.OnClickListener {

    override fun onClick(it: View?) {
        // Close is applied before open, so when both boxes are checked the open value wins.
        if (cbClose.isChecked) {
            item.device!!.pinfo!![0].pstate = "00"
        }
        if (cbOpen.isChecked) {
            item.device!!.pinfo!![0].pstate = "01"
        }
        // Infrared devices get this fixed state string regardless of the boxes, overwriting any
        // value set above.
        if (item.device!!.dtype == type.DEVICE_TYPE_INFRARED) {
            item.device!!.pinfo!![0].pstate = "10000100"
        }
        // With neither box checked, no delay is saved; otherwise both wheel references must be
        // non-null, and minute 2 with sec 15 gives sleep 135.
        if (cbClose.isChecked || cbOpen.isChecked) {
            // delay in seconds from the two wheels
            item.device!!.pinfo!![0].sleep = sec.get()!! + minute.get()!! * 60
            item.device!!.isSelect = true
            port.adapter?.notifyItemChanged(helper.adapterPosition)
        }
    }
}
