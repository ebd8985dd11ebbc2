/*
 * Click handler for a trigger row that routes the device to one of four editors on the owning
 * trigger view by device type.
 */
package com.garreto.smart.ui.viewmode.device

import android.view.View
import com.garreto.smart.base.adapter.BaseViewHolder
import com.garreto.smart.base.entity.Device.type
import com.garreto.smart.mode.DeviceControl

internal class DeviceHomeViewModeDeviceShowTriConvertClosure(private val tri: DeviceHomeViewMode.DeviceShowTri, private val item: DeviceControl, private val helper: BaseViewHolder) : (View?) -> Unit {

    override fun invoke(it: View?) {
        // Checks run in order, so a security type other than response never reaches the lock or
        // scene tests, while response falls through to them.
        if (type.isSecurity(item.device!!.dtype) && item.device!!.dtype != type.DEVICE_TYPE_RESPONSE) {
            tri.editSecuritySceneTri(helper, item)
        } else {
            if (item.device!!.dtype == type.DEVICE_TYPE_LOCK || item.device!!.dtype == type.DEVICE_TYPE_LOCK_SIMPLE) {
                tri.editLockSceneTri(helper, item)
            } else {
                if (item.device!!.dtype == type.DEVICE_TYPE_SCENE) {
                    tri.editDeviceSceneTri(helper, item)
                } else {
                    tri.editSceneTri(helper, item)
                }
            }
        }
    }
}
