/*
 * Handles the confirm click of a zone name dialog by reading and trimming the text field, then
 * renaming zone zid when isEdit is set or creating a new zone otherwise. Both branches cancel any
 * pending requestSetZone subscription before storing the new one, so an earlier request's
 * callbacks no longer run. On success a toast is shown and the zone list is reloaded through
 * getZone. Only an edit also posts a device-list refresh message.
 */
package com.garreto.smart.ui.viewmode

import android.databinding.ViewDataBinding
import android.view.View
import android.widget.EditText

import com.garreto.smart.base.utils.RxManage
import com.garreto.smart.ui.viewmode.device.DeviceHomeViewMode

import rx.functions.Action1

class SecurityDeviceViewModeAddZoneClosure<T : ViewDataBinding>(private val viewMode: SecurityDeviceViewMode<T>, private val editText: EditText, private val isEdit: Boolean, private val zid: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val inputSSID = editText.text.toString()
        val name = inputSSID.trim()
        // Whitespace-only input trims to an empty string, so it is rejected here with a toast and
        // no request is sent.
        if (name != "") {
            if (isEdit) {
                viewMode.requestSetZone?.unsubscribe()
                // gw and gw_mac are asserted non-null, so a missing gateway throws before any
                // request is made.
                viewMode.requestSetZone = viewMode.deviceMode.setZone(viewMode.gw!!.gw_mac!!, name, zid).subscribe(Action1<Boolean> {
                    viewMode.baseFragment?.showToast("编辑成功")
                    viewMode.getZone()
                    RxManage().postVague("action_update_list_device:" + DeviceHomeViewMode.Mode.DEVICE_VIEW_MODE_CONTROL + ":DeviceHomeViewMode", "device_list")
                }, Action1<Throwable> {
                    viewMode.baseFragment?.showToast("编辑失败，请稍后再试")
                })
            } else {
                viewMode.requestSetZone?.unsubscribe()
                viewMode.requestSetZone = viewMode.deviceMode.setZone(viewMode.gw!!.gw_mac!!, name).subscribe(Action1<Boolean> {
                    viewMode.baseFragment?.showToast("添加成功")
                    viewMode.getZone()
                }, Action1<Throwable> {
                    viewMode.baseFragment?.showToast("添加失败，请稍后再试")
                })
            }
        } else {
            viewMode.baseFragment?.showToast("名字不为空")
        }
    }
}
