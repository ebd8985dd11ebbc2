/*
 * Long-click handler for a device item that builds a three-entry menu (advanced, edit, delete) and
 * shows it through the control. DeviceMenuItemListener handles the chosen position and
 * DeviceMenuDismissClick the dismissal.
 */
package com.garreto.smart.ui.viewmode.device

import android.view.View
import com.garreto.smart.base.entity.ItemDialogEntity
import com.garreto.smart.mode.DeviceControl

class DeviceHomeViewModeDeviceShowControlConvertClosure2 (val control: DeviceHomeViewMode.DeviceShowControl, val item: DeviceControl): (View?) -> Boolean{
    override fun invoke(it: View?): Boolean {

        val datas = ArrayList<ItemDialogEntity>()
        datas.add(ItemDialogEntity("高级", 0))
        datas.add(ItemDialogEntity("编辑", 0))
        datas.add(ItemDialogEntity("删除", 0))
        control.showItemSuperDialog(datas, "", true, DeviceMenuItemListener(this), DeviceMenuDismissClick)
        return true
    }

}
