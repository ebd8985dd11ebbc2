/*
 * Binds each DeviceControl quick-control entry to a list row by scaling the view, loading the
 * device icon with Glide, choosing a title and wiring a click handler. The handler and the delete
 * overlay both read the fragment's isDeleteState: in delete state a tap removes the entry from
 * fragment.deviceQuick, otherwise it opens DeviceActivity or calls fragment.reset. Each bind also
 * sets a listener on the item, so later device responses refresh this row or reload the fragment's
 * data.
 */
package com.garreto.smart.ui.fragment.home

import android.support.v4.app.FragmentActivity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import com.bumptech.glide.Glide
import com.garreto.smart.base.adapter.BaseQuickAdapter
import com.garreto.smart.base.adapter.BaseViewHolder
import com.garreto.smart.base.entity.Device
import com.garreto.smart.base.net.CommandUtils
import com.garreto.smart.base.utils.CommonUtils
import com.garreto.smart.mode.DeviceControl
import com.garreto.smart.ui.activity.DeviceActivity
import com.zhy.autolayout.utils.AutoUtils
import com.ziwuxian.c2.R

import org.jetbrains.anko.onClick

class QuickControlFragmentAdapterClosure constructor(private val fragment: QuickControlFragment, layoutResId: Int, data: List<DeviceControl>) : BaseQuickAdapter<DeviceControl, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: DeviceControl?) {
        helper?.itemView?.let {
            AutoUtils.autoSize(it)
        }
        // From here on, item, its device and device.pinfo are asserted non-null, and pinfo must
        // hold at least one entry, or binding throws.
        Glide.with(fragment.baseActivity as FragmentActivity)
                .load(item?.device?.icon_url)
                .placeholder(item!!.device!!.icon_url)
                .error(R.mipmap.ic_launcher)
                .into(helper!!.getView<View>(R.id.iv_quick_icon) as ImageView)
        // Infrared devices always show dname; other devices use the first port's pname unless it
        // is "default", in which case dname is used, or, if dname is also "default", the type_maps
        // name for dtype followed by the first pid.
        if (item.device!!.dtype == Device.type.DEVICE_TYPE_INFRARED) {
            helper.setText(R.id.tv_quick_title, item.device!!.dname)
        } else if (item.device!!.pinfo!![0].pname == "default") {
            if (item.device!!.dname == "default") {
                helper.setText(R.id.tv_quick_title, Device.type.type_maps[item.device!!.dtype] + item.device!!.pinfo!![0].pid)
            } else {
                helper.setText(R.id.tv_quick_title, item.device!!.dname)
            }
        } else {
            helper.setText(R.id.tv_quick_title, item.device!!.pinfo!![0].pname)
        }
        helper.getView<View>(R.id.ll_quick).onClick {
            if (fragment.isDeleteState) {
                fragment.deviceQuick.removeAt(helper.adapterPosition)
                // The stored quick entry is keyed by did and the first pid joined with an
                // underscore, so did 12 and pid 3 give "12_3".
                fragment.deviceMode?.deleteQuickDevice(item.device!!.did.toString() + "_" + item.device!!.pinfo!![0].pid)

                // Removing the last entry leaves delete state and reloads through initData rather
                // than redrawing an empty list.
                if (fragment.deviceQuick.isEmpty()) {
                    fragment.isDeleteState = false
                    fragment.initData()
                } else {
                    notifyDataSetChanged()
                }
            } else {
                if (item.device?.dtype == Device.type.DEVICE_TYPE_INFRARED ||
                        item.device?.dtype == Device.type.DEVICE_TYPE_LOCK ||
                        item.device?.dtype == Device.type.DEVICE_TYPE_XIAOZHI) {
                    DeviceActivity.skip.deviceControl(fragment.context, item.device!!)
                    return@onClick
                } else if (item.device?.dtype == Device.type.DEVICE_TYPE_SOLENOID_SWITCH) {
                    // Ignore repeated presses within 2 seconds of the last command
                    if (CommonUtils.getTimestamp() - item.sendTimeStamp >= 2000) {
                        fragment.reset(helper, item, 3.toLong())
                        item.sendTimeStamp = CommonUtils.getTimestamp()
                    }
                    return@onClick
                } else {
                    fragment.reset(helper, item, 2.toLong())
                    return@onClick
                }
            }
        }
        // Visibility is reset on every bind, so notifyDataSetChanged after toggling delete state
        // updates every row.
        if (fragment.isDeleteState) {
            (helper.getView<View>(R.id.rl_delete) as RelativeLayout).visibility = View.VISIBLE
        } else {
            (helper.getView<View>(R.id.rl_delete) as RelativeLayout).visibility = View.GONE
        }
        // Reassigned on each bind so it refers to the current holder; a delete response reloads
        // everything, any other action refreshes only this row.
        item!!.deviceListener = object : DeviceControl.DeviceListener {
            override fun OnDeviceListener(action: String, `object`: Any) {
                if (action == CommandUtils.api.DEL_DEV_CMD_RETURN) {
                    fragment.initData()
                } else if (action == CommandUtils.api.SET_DEV_INFO_RETURN) {
                    notifyItemChanged(helper.adapterPosition)
                } else {
                    notifyItemChanged(helper.adapterPosition)
                }
            }
        }
    }
}
