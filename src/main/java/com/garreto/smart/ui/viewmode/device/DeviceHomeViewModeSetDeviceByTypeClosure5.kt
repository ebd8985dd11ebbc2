/*
 * Action1 that replaces the contents of the view mode's deviceShows list with the received devices
 * and then refreshes the adapter. When the list arrives empty, an inflated no-data layout with a
 * visible add button becomes the adapter's empty view. Tapping that button calls
 * DeviceActivity.skip.deviceAdd.
 */
package com.garreto.smart.ui.viewmode.device

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.garreto.smart.ui.activity.DeviceActivity
import com.garreto.wifi.base.entity.DeviceShow
import com.ziwuxian.c2.R
import org.jetbrains.anko.layoutInflater
import rx.functions.Action1

class DeviceHomeViewModeSetDeviceByTypeClosure5<T>(val mode: DeviceHomeViewMode<*>): Action1<List<DeviceShow>> {
    override fun call(t: List<DeviceShow>?) {
        val deviceList = mode.deviceShows.get() as MutableList<DeviceShow>
        // Removing the list from itself empties it, so the new items replace the old ones rather
        // than being appended.
        deviceList.removeAll(deviceList)
        deviceList.addAll(t!!)
        if (t?.size ?: 0 <=0){
            val view = mode.context!!.layoutInflater.inflate(R.layout.layout_no_data,null,false)
            val textView = view.findViewById<TextView>(R.id.tv_no_data_text)
            textView.text = "您还没有添加设备哦~"
            val button = view.findViewById<Button>(R.id.btn_add)
            button.visibility = View.VISIBLE
            button.setOnClickListener { DeviceActivity.skip.deviceAdd(mode.baseFragment!!.context) }
            mode.deviceListAdapter.get().setEmptyView(view)
        }
        mode.deviceListAdapter.get().notifyDataSetChanged()
    }
}
