/*
 * Replaces the view model's device list contents with a newly delivered list, then refreshes the
 * list adapter. When the new list is empty, it first inflates a no-data layout with its add button
 * shown. The button gets a click listener built from the same view model, and the layout becomes
 * the adapter's empty view.
 */
package com.garreto.smart.ui.viewmode.device

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.garreto.smart.base.utils.Logger
import com.garreto.wifi.base.entity.DeviceShow
import com.ziwuxian.c2.R
import org.jetbrains.anko.layoutInflater
import rx.functions.Action1

/**
 * 主界面设备列表的更新
 */
class DeviceHomeViewModeSetDeviceByZoneClosure6(private val viewMode: DeviceHomeViewMode<*>) : Action1<List<DeviceShow>> {

    override fun call(list: List<DeviceShow>) {
        val originList = viewMode.deviceShows.get() as MutableList<DeviceShow>
        // The existing list object is emptied and refilled rather than replaced, so anything
        // already holding a reference to it sees the new items.
        originList.removeAll(originList)
        originList.addAll(list)
        Logger.i("list:" + Thread.currentThread().name)
        if (list.size <= 0) {
            val emptyView = viewMode.context!!.layoutInflater.inflate(R.layout.layout_no_data, null, false)
            val no_data_text = emptyView.findViewById(R.id.tv_no_data_text) as TextView
            no_data_text.text = "您还没有添加设备哦~"
            val btn_add = emptyView.findViewById(R.id.btn_add) as Button
            btn_add.visibility = View.VISIBLE
            btn_add.setOnClickListener(DeviceHomeViewModeSetDeviceByZoneClosure6x1(viewMode))
            viewMode.deviceListAdapter.get()!!.emptyView = emptyView
        }
        // This runs for empty and non-empty lists alike. An empty view set by an earlier empty
        // delivery is never removed here.
        viewMode.deviceListAdapter.get()!!.notifyDataSetChanged()
    }

}
