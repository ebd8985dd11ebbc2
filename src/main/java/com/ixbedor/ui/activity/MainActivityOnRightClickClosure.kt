/*
 * Handles a tap on a popup entry. It closes the popup, reads the string stored under key
 * app_gw_mac, and opens a four-entry item dialog. The entry chosen in that dialog selects which of
 * four add screens to open.
 */
package com.ixbedor.ui.activity

import android.view.View
import android.widget.PopupWindow

import com.garreto.smart.app.Setting
import com.garreto.smart.base.entity.ItemDialogEntity
import com.garreto.smart.ui.activity.DeviceActivity
import com.garreto.smart.ui.activity.NvCameraActivity
import com.garreto.smart.ui.activity.NordaRenActivity
import com.garreto.smart.ui.custom.dialog.ItemDialog

class MainActivityOnRightClickClosure(private val activity:MainActivity, private val popHome: PopupWindow): (View?) -> Unit {
    override fun invoke(it: View?) {
        popHome.dismiss()
        // The value is read once per tap, before the dialog appears. The check in branch 0
        // therefore uses what was stored at tap time, not at the time the item is chosen.
        val gw = Setting(activity,"ZiWuXianSmart2").loadString("app_gw_mac")
        val items = arrayListOf<ItemDialogEntity>()
        // Each entry's list index is the position matched by the when below, so reordering these
        // adds without changing the branches would open the wrong screen.
        items.add(ItemDialogEntity("\u666e\u901a\u8bbe\u5907", 0))
        items.add(ItemDialogEntity("\u5c0f\u667a\u97f3\u7bb1", 0))
        items.add(ItemDialogEntity("\u6447\u5934\u6444\u50cf\u5934", 0))
        items.add(ItemDialogEntity("\u5168\u666f\u6444\u50cf\u5934", 0))
        // An empty title and a no-op second click listener are passed. Positions outside 0..3
        // match no branch and do nothing.
        activity.showItemSuperDialog(items,"",true, object : ItemDialog.ItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                when(position){
                    0 -> {
                        // Only the first entry is guarded: a null or empty stored value shows a
                        // toast instead of opening the add screen, while entries 1 to 3 proceed
                        // unchecked.
                        if(gw == null || gw == ""){
                            activity.showToast("\u8bf7\u5148\u6dfb\u52a0\u667a\u80fd\u63a7\u5236\u5668")
                        }else{
                            DeviceActivity.skip.deviceAdd(activity)
                        }
                    }
                    1 -> {
                        DeviceActivity.skip.deviceXiaoZhiAdd(activity)
                    }
                    2 -> {
                        NvCameraActivity.skip.add(activity)
                    }
                    3 -> {
                        NordaRenActivity.skip.xmAdd(activity)
                    }
                }
            }
        }, View.OnClickListener { })
    }
}
