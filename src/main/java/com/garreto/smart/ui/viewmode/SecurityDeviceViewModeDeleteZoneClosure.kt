/*
 * Deletes zone zid from the current gateway on click, and does nothing when the gateway or its MAC
 * is null. Any earlier delete subscription is cancelled first. On success the zone list is
 * reloaded and a device-list refresh is posted, and both outcomes release the stored subscription.
 */
package com.garreto.smart.ui.viewmode

import android.databinding.ViewDataBinding
import android.view.View

import com.garreto.smart.base.utils.RxManage
import com.garreto.smart.ui.viewmode.device.DeviceHomeViewMode

class SecurityDeviceViewModeDeleteZoneClosure<T : ViewDataBinding>(private val viewMode: SecurityDeviceViewMode<T>, private val zid: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        viewMode.gw?.gw_mac?.let {
            viewMode.requestDeleteZone?.unsubscribe()
            viewMode.requestDeleteZone = viewMode.deviceMode.delZone(it, zid).subscribe({
                // baseFragment is asserted non-null here, so a detached fragment throws inside the
                // callback.
                viewMode.baseFragment!!.showToast("删除成功")
                viewMode.getZone()
                RxManage().postVague("action_update_list_device:" + DeviceHomeViewMode.Mode.DEVICE_VIEW_MODE_CONTROL + ":DeviceHomeViewMode", "device_list")
                viewMode.requestDeleteZone?.unsubscribe()
            }, {
                viewMode.baseFragment!!.showToast("删除失败")
                viewMode.requestDeleteZone?.unsubscribe()
            })
        }
    }
}
