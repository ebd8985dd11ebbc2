/*
 * Binds each quick-access device row on the home screen and handles taps on it. In delete mode a
 * tap removes the device from every list that holds it. Otherwise the tap opens a control screen,
 * or toggles the first port through reset, which records the prior state and starts a timer that
 * rechecks it. Each bind also installs a device listener that redraws the row or reloads the
 * fragment.
 */
package com.garreto.smart.ui.fragment.home

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.garreto.smart.base.adapter.BaseQuickAdapter
import com.garreto.smart.base.adapter.BaseViewHolder
import com.garreto.smart.base.entity.Device
import com.garreto.smart.base.entity.DeviceQuickShow
import com.garreto.smart.base.net.CommandUtils
import com.garreto.smart.base.utils.CommonUtils
import com.garreto.smart.mode.DeviceControl
import com.garreto.smart.ui.activity.DeviceActivity
import com.zhy.autolayout.utils.AutoUtils
import com.ziwuxian.c2.R
import org.jetbrains.anko.onClick
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import java.util.concurrent.TimeUnit

class NewMainHomeFragmentViewLoaderInitAdapterClosure(private val viewLoader: NewMainHomeFragment.ViewLoader, private val deviceQuickShow: DeviceQuickShow,private val context: Context, layoutResId: Int, data: MutableList<DeviceControl>) : BaseQuickAdapter<DeviceControl, BaseViewHolder>(layoutResId,data) {
    override fun convert(helper: BaseViewHolder?, item: DeviceControl?) {
        helper?.let {
            AutoUtils.autoSize(it.itemView)
        }
        // The item and its device must be non-null here. A failed icon load falls back to the
        // launcher icon.
        Glide.with(viewLoader.fragment.baseActivity).load(item?.device?.icon_url).placeholder(item!!.device!!.icon_url).error(R.mipmap.ic_launcher).into(helper!!.getView<ImageView>(R.id.iv_quick_icon))
        item.device = item.device?.let { DeviceControl.deviceChangeName(it) }
        helper.setText(R.id.tv_quick_title, item.device!!.sname)
        val linearLayout = helper.getView<View>(R.id.ll_quick)
        linearLayout.onClick {
            if (viewLoader.fragment.isDeleteState) {
                // The row position is used as the quickList index, so quickList must keep the same
                // order as the adapter rows.
                deviceQuickShow.quickList.removeAt(helper.adapterPosition)
                viewLoader.fragment.deviceQuick.remove(item)
                // The quick entry key is the device id and the first port id joined by an
                // underscore; for example, did 12 and pid 3 give "12_3".
                viewLoader.fragment.deviceMode?.deleteQuickDevice(item.device!!.did.toString() + "_" + item.device!!.pinfo!![0].pid)
                // When the last row is gone, delete mode ends and the fragment reloads its data
                // instead of refreshing an empty list.
                if (deviceQuickShow.quickList.isEmpty()) {
                    viewLoader.fragment.isDeleteState = false
                    viewLoader.fragment.initData()

                } else {
                    this.notifyDataSetChanged()
                }
            } else {
                // These device types are controlled on their own screen rather than toggled in
                // place.
                if (item.device?.dtype == Device.type.DEVICE_TYPE_INFRARED ||
                        item.device?.dtype == Device.type.DEVICE_TYPE_LOCK ||
                        item.device?.dtype == Device.type.DEVICE_TYPE_LOCK_SIMPLE||
                        item.device?.dtype == Device.type.DEVICE_TYPE_XIAOZHI) {
                    DeviceActivity.skip.deviceControl(context, item.device!!)
                } else {
                    if( item.device?.dtype == Device.type.DEVICE_TYPE_SOLENOID_SWITCH){
                            // solenoid switches accept at most one toggle every two seconds
                            if(CommonUtils.getTimestamp() - item.sendTimeStamp >= 2000){
                                // Solenoid switches get a 3-second window. The send time only
                                // advances when a toggle is attempted.
                                reset(helper, item, 3)
                                item.sendTimeStamp = CommonUtils.getTimestamp()
                            }
                    }else {
                        if (viewLoader.fragment.systemMode!!.isOpenDeviceHint) {
                            CommonUtils.playMusic(context, R.raw.device_hint)
                        }
                        reset(helper, item, 2)
                    }
                }
            }
        }

        // Rebinding after notifyDataSetChanged is what shows or hides the delete overlay on every
        // row when the mode changes.
        if (viewLoader.fragment.isDeleteState) {
            helper.getView<RelativeLayout>(R.id.rl_delete).visibility = View.VISIBLE
        } else {
            helper.getView<RelativeLayout>(R.id.rl_delete).visibility = View.GONE
        }

        // This overwrites any listener from an earlier bind. A device-delete reply reloads the
        // fragment, and every other action redraws this row.
        item.deviceListener = object : DeviceControl.DeviceListener {
            override fun OnDeviceListener(action: String, obj: Any) {
                if (action == CommandUtils.api.DEL_DEV_CMD_RETURN) {
                    viewLoader.fragment.initData()
                } else if (action == CommandUtils.api.SET_DEV_INFO_RETURN) {
                    notifyItemChanged(helper.adapterPosition)
                } else {
                    notifyItemChanged(helper.adapterPosition)
                }
            }
        }
    }

    // Toggles the first port unless a pending toggle is still inside the time window;
    // after the window the shown state is corrected if the device did not follow.
    private fun reset(helper: BaseViewHolder, item: DeviceControl, time: Long) {
        // A toggle is blocked only when one was recorded before, device_on has changed from that
        // record, and no more than time seconds have passed. For example, time 2 allows the toggle
        // again after 2000 ms.
        if ((item.device!!.device_last_on == -1 || (item.device!!.device_last_on == item.device!!.device_on)) || (CommonUtils.getTimestamp() - item.device!!.device_last_time > (1000 * time))) {
            item.device!!.device_last_time = CommonUtils.getTimestamp()
            item.device!!.device_last_on = item.device!!.device_on
            item.device!!.pinfo!![0].pstate = item.portControlToggle(item.device!!.pinfo!![0].pid)
            this.notifyItemChanged(helper.adapterPosition)

            // Cancelling the earlier timer leaves at most one pending recheck per item.
            if (item.subscription_send != null) {
                item.subscription_send!!.unsubscribe()
            }
            item.subscription_send = Observable.timer(time, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Action1<Long> {
                        override fun call(aLong: Long?) {
                            // Fires on the main thread. If device_on differs from the recorded
                            // pre-toggle state, the first port's state is rebuilt from device_on.
                            if (item.device!!.device_last_on != item.device!!.device_on) {
                                item.device!!.pinfo!![0].pstate = DeviceControl.getControlCmd(item.device!!.device_on == 0, item.device!!)
                                notifyItemChanged(helper.adapterPosition)
                            }

                        }
                    })
        }
    }
}
