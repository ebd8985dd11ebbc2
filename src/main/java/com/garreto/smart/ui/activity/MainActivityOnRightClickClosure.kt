/*
 * Handles a tap on the home popup's add entry: it closes the popup, reads the saved gateway MAC
 * from the "ZiWuXianSmart2" settings, and shows a dialog of five device kinds. The item listener
 * maps each position to a skip call on DeviceActivity, NvCameraActivity or NordaRenActivity.
 * Positions 0 and 1 open their add screens only when the MAC is non-null and non-empty, and
 * otherwise show a toast; positions 2 to 4 never check it.
 */
package com.garreto.smart.ui.activity

import android.view.View
import android.widget.PopupWindow

import com.garreto.smart.app.Setting
import com.garreto.smart.base.entity.ItemDialogEntity
import com.garreto.smart.ui.custom.dialog.ItemDialog

class MainActivityOnRightClickClosure(private val activity: MainActivity, val popHome: PopupWindow) : (View?) -> Unit{
    override fun invoke(it: View?) {
        popHome.dismiss()

        // Read once per tap, so the dialog callback uses the value saved when the dialog opened,
        // even if it changes later.
        val gw = Setting(activity, "ZiWuXianSmart2").loadString("app_gw_mac")


        // The order of these items fixes the positions handled in the when below, so reordering
        // them needs matching branch changes.
        val items: ArrayList<ItemDialogEntity> = ArrayList()
        items.add(ItemDialogEntity("普通设备", 0))
        items.add(ItemDialogEntity("小智音箱", 0))
        items.add(ItemDialogEntity("摇头摄像头", 0))
        items.add(ItemDialogEntity("全景摄像头", 0))
        items.add(ItemDialogEntity("语音网关", 0))
        activity.showItemSuperDialog(items, "", true, object : ItemDialog.ItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // The first two kinds can only be added once a gateway is bound
                when(position){
                    0 -> {
                        if (gw == null || gw == "") {
                            activity.showToast("请先添加智能控制器")
                        } else {
                            DeviceActivity.skip.deviceAdd(activity)
                        }
                    }
                    1 -> {
                        if (gw == null || gw == "") {
                            activity.showToast("请先添加智能控制器")
                        } else {
                            DeviceActivity.skip.deviceXiaoZhiAdd(activity)
                        }
                    }
                    2 -> {
                        NvCameraActivity.skip.add(activity)
                    }
                    3 -> {
                        NordaRenActivity.skip.xmAdd(activity)
                    }
                    4 -> {
                        DeviceActivity.skip.deviceXiaoZhiGwWifiAdd(activity)
                    }

                }
            }
        }, View.OnClickListener { })

    }
}
