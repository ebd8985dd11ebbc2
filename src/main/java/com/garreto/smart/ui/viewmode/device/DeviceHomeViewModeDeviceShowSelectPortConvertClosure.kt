/*
 * Handles a tap on a device row in the port-selection list: in select-device-port mode it flips
 * the device's selected flag and redraws that row, otherwise it sends the row to the owning port's
 * skip or edit scene-device flow by device type.
 */
package com.garreto.smart.ui.viewmode.device

import android.view.View
import com.garreto.smart.base.adapter.BaseViewHolder
import com.garreto.smart.base.entity.Device.type
import com.garreto.smart.mode.DeviceControl

internal class DeviceHomeViewModeDeviceShowSelectPortConvertClosure(private val port: DeviceHomeViewMode.DeviceShowSelectPort, private val item: DeviceControl, private val helper: BaseViewHolder) : (View?) -> Unit {

    override fun invoke(it: View?) {
        if (port.homeViewMode.mode == DeviceHomeViewMode.Mode.DEVICE_VIEW_MODE_SELECT_DEVICE_PORT) {
            item.device!!.isSelect = !item.device!!.isSelect
            port.adapter?.notifyItemChanged(helper.adapterPosition)
        } else {
            when (item.device!!.dtype) {
                type.DEVICE_TYPE_PERCENT_CURTAIN -> port.skipSceneDevice(helper, item)
                type.DEVICE_TYPE_MONORAIL_CURTAIN -> port.skipSceneDevice(helper, item)
                type.DEVICE_TYPE_RGB -> port.skipSceneDevice(helper, item)
                type.DEVICE_TYPE_RGB_BELT -> port.skipSceneDevice(helper, item)
                // Infrared takes the skip flow only when its first port entry's pid equals 1;
                // every type not listed opens the edit flow.
                type.DEVICE_TYPE_INFRARED -> if (item.device!!.pinfo!![0].pid == 1) {
                    port.skipSceneDevice(helper, item)
                } else {
                    port.editSceneDevice(helper, item)
                }
                else -> port.editSceneDevice(helper, item)
            }
        }

    }
}
