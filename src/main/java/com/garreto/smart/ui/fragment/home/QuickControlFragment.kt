/*
 * A home-screen fragment that shows a banner of advertisement images above a four-column grid of
 * quick-control device ports for the current gateway. initViewMode creates deviceMode and
 * systemMode and reads gw_mac, and the other methods reach these through ?. calls. initData first
 * fills deviceQuick from the locally stored quick devices, then checks them against the gateway's
 * device list and drops any whose device is no longer reported. onActivityResult saves the devices
 * picked on the selection screen and reloads the list. reset toggles a port at once and starts a
 * timer that later recomputes its state.
 */
package com.garreto.smart.ui.fragment.home

import android.content.Context
import android.content.Intent
import android.databinding.ViewDataBinding
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.GridLayoutManager
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.google.gson.JsonParser
import com.garreto.smart.base.BaseFragment
import com.garreto.smart.base.adapter.BaseQuickAdapter
import com.garreto.smart.base.adapter.BaseViewHolder
import com.garreto.smart.base.entity.Device
import com.garreto.smart.base.entity.DeviceQuick
import com.garreto.smart.base.utils.CommonUtils
import com.garreto.smart.base.utils.Logger
import com.garreto.smart.base.utils.RxManage
import com.garreto.smart.mode.DeviceControl
import com.garreto.smart.mode.DeviceMode
import com.garreto.smart.mode.SystemMode
import com.garreto.smart.ui.activity.DeviceActivity
import com.garreto.smart.ui.custom.banner.loader.ImageLoader
import com.ziwuxian.c2.R

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.fragment_quick_control.*

import org.jetbrains.anko.onClick

import rx.Observable
import rx.android.schedulers.AndroidSchedulers

class QuickControlFragment : BaseFragment<ViewDataBinding>() {
    override fun layoutRes(): Int = R.layout.fragment_quick_control

    var deviceMode: DeviceMode? = null
    /**
     * Flipped by the delete button, and each change is followed by notifyDataSetChanged so every
     * row redraws.
     */
    var isDeleteState = false

    var systemMode: SystemMode? = null
    var list: MutableList<String> = mutableListOf()

    /**
     * Sent with the device-selection request and matched again in onActivityResult.
     */
    val requestCode = 1001
    /**
     * The adapter's backing list: it is changed in place and never reassigned, so the adapter
     * keeps the same instance.
     */
    val deviceQuick: MutableList<DeviceControl> = mutableListOf()
    val rxManager = RxManage()
    var adapter: BaseQuickAdapter<DeviceControl, BaseViewHolder> = QuickControlFragmentAdapterClosure(
            this,
            R.layout.layout_quick_item,
            deviceQuick)
    /**
     * Stays empty when getGwNow returns null or has a null gw_mac; initData then only shows the
     * empty view.
     */
    var gw_mac: String = ""

    override fun initView() {
        banner.setImageLoader(GlideImageLoader())

        rl_delete.onClick {
            isDeleteState = !isDeleteState
            adapter.notifyDataSetChanged()
        }
        rl_refresh.onClick {
            initData()
        }
        // Leaves delete state before opening the selection screen, so the list is not in delete
        // mode when it is reloaded.
        rl_add.onClick {
            if (isDeleteState) {
                isDeleteState = !isDeleteState
                adapter.notifyDataSetChanged()
            }

            DeviceActivity.skip.deviceListSelectPort(baseActivity!!, requestCode)
        }

        refreshLayout.setDisableLoadMore(true)
        rv_list.layoutManager = GridLayoutManager(baseActivity, 4)
        rv_list.adapter = adapter
        (rv_list.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false

        initData()

        // The remote list is used only when retcode is 0 and data is present. Otherwise, or on
        // error, the stored list from loadHomeAdv is used. If that is null or empty, the banner is
        // left unchanged.
        systemMode?.homeAdv()?.subscribe({
            Logger.i("homeAdv:" + it)
            if (it.retcode == 0 && it.data != null) {
                list = mutableListOf()
                it.data.adv_content?.forEach {
                    list.add(it.image_url)
                }
                banner.setImages(list)
                banner.start()
            } else {
                // fall back to the locally stored banner images
                var it = systemMode?.loadHomeAdv()
                if (it != null && !it.isEmpty()) {
                    list = mutableListOf()
                    it.forEach {
                        list.add(it.image_url)
                    }
                    banner.setImages(list)
                    banner.start()
                }
            }
        }, { e ->
            var it = systemMode?.loadHomeAdv()
            if (it != null && !it.isEmpty()) {
                list = mutableListOf()
                it.forEach {
                    list.add(it.image_url)
                }
                banner.setImages(list)
                banner.start()
            }
            Logger.e("homeAdv:" + e)
        })
    }

    class GlideImageLoader : ImageLoader() {
        override fun displayImage(context: Context?, path: Any?, imageView: ImageView?) {
            // path is one of the image_url strings placed in list. The error drawable is shown if
            // loading fails.
            Glide.with(context).load(path).error(R.drawable.error).into(imageView)
        }
    }

    override fun initViewMode() {
        deviceMode = DeviceMode(baseActivity!!)
        val it = deviceMode?.getGwNow()
        if (it != null) {
            val i = it.gw_mac;
            if (i != null) gw_mac = i
        }
        systemMode = SystemMode(baseActivity!!)
    }

    override fun updateView() {

    }

    fun initData() {
        // Each DeviceControl is cleared before it is dropped, and then the list is emptied in
        // place.
        deviceQuick.forEach {
            it.clear()
        }
        deviceQuick.removeAll(deviceQuick)
        if (gw_mac == "") {
            updateData()
        } else {
            // Stored entries are shown at once through updateData, before the gateway's reply
            // comes back.
            var list = deviceMode?.queryQuickDevice(gw_mac)
            Logger.i("quickDeviceInit:" + list)
            list?.forEach {
                deviceQuick.add(DeviceControl(it.getData(), rxManager, "QuickControlFragment", true))
            }
            updateData()
            var delete: MutableList<DeviceControl> = mutableListOf()
            deviceMode?.getDevicesList(gw_mac, false)
                    ?.subscribe({
                        deviceQuick.forEach { item ->
                            var isNeedDelete = true
                            it.forEach {
                                // A quick entry is kept only if some device reported by the
                                // gateway has the same did.
                                if (item.device!!.did == it.did) {
                                    isNeedDelete = false
                                    // take the current port info reported by the gateway for this port
                                    item.device!!.pinfo!![0] = it.pinfo!![item.device!!.pinfo!![0].pid - 1]
                                }
                            }
                            if (isNeedDelete) {
                                delete.add(item)
                            }
                        }
                        // For each removed entry, stored rows with the same did are deleted by
                        // their id, so they do not come back on the next load.
                        delete.forEach {
                            list?.forEach { ite ->
                                if (ite.did == it.device?.did) {
                                    deviceMode?.deleteQuickDevice(ite.id)
                                }
                            }
                            deviceQuick.remove(it)
                        }
                        Logger.i("quickDevicedelete:" + it)
                        updateData()
                    }, QuickControlFragmentInitDataClosure4)
        }

    }

    fun updateData() {
        // The empty view is only rebuilt when the list is empty, but the adapter is notified in
        // both cases.
        if (deviceQuick.isEmpty()) {
            // Inflated with no parent, so the adapter attaches it as its empty view.
            val headView = baseActivity!!.layoutInflater.inflate(R.layout.layout_no_data, null, false)
            val text_description = headView.findViewById(R.id.tv_no_data_text) as TextView
            val btn_add = headView.findViewById(R.id.btn_add) as Button
            text_description.text = "暂时没有设备哦~"
            btn_add.visibility = View.VISIBLE
            btn_add.setOnClickListener {

                // Same steps as the add button: leave delete state, then open the selection
                // screen.
                if (isDeleteState) {
                    isDeleteState = !isDeleteState
                    adapter.notifyDataSetChanged()
                }

                DeviceActivity.skip.deviceListSelectPort(baseActivity!!, requestCode)
            }
            adapter.emptyView = headView
        }
        adapter.notifyDataSetChanged()
    }


    override fun onStart() {
        super.onStart()
        // Auto-play runs only between onStart and onStop.
        banner.startAutoPlay()
    }


    override fun onStop() {
        super.onStop()
        banner.stopAutoPlay()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only requestCode and a non-null Intent are checked; resultCode is not. The "devices"
        // extra is parsed as a JSON array of Device objects.
        if (requestCode == this.requestCode && data != null) {
            var stringExtra = data.getStringExtra("devices")
            Logger.i("quickDevice:" + stringExtra)
            val parser = JsonParser()
            val element = parser.parse(stringExtra)
            val jsonArray = element.asJsonArray
            jsonArray.forEach { it ->
                val quickDevie = DeviceQuick()
                val deviceItem = CommonUtils.getGson().fromJson<Device>(it, Device::class.java)
                quickDevie.setData(deviceItem)
                // Each selected device is saved as a DeviceQuick, and initData then rebuilds the
                // list from storage.
                deviceMode?.saveQuickDevice(quickDevie)
            }
            initData()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        // Ends the subscriptions tracked by rxManager, which is shared with every DeviceControl
        // built in initData.
        rxManager.clear()
        super.onDestroy()
    }

    fun onRefresh() {
        // Cleared first, so a missing gateway leaves the list empty instead of showing the
        // previous gateway's devices.
        gw_mac = ""
        val it = deviceMode?.getGwNow()
        if (it != null) {
            val i = it.gw_mac;
            if (i != null) gw_mac = i
        }
        initData()
    }

    /**
     * time is in seconds and serves both as the blocking window and as the timer delay. The early
     * return needs three things: device_last_on is not -1, device_on differs from it, and the last
     * toggle was at most time seconds ago. For example, with time = 3, a tap 2000 ms after the
     * previous one returns, while one at 3500 ms goes through.
     */
    fun reset(helper: BaseViewHolder, item: DeviceControl, time: Long) {
        // ignore repeated toggles while a previous state change is still pending
        if (item.device!!.device_last_on != -1 && item.device!!.device_last_on != item.device!!.device_on) {
            if (CommonUtils.getTimestamp() - item.device!!.device_last_time <= TimeUnit.SECONDS.toMillis(time)) {
                return
            }
        }
        // Records the toggle time and a snapshot of device_on, then sets the port's pstate from
        // portControlToggle for its pid.
        item.device!!.apply {
            this.device_last_time = CommonUtils.getTimestamp()
            this.device_last_on = this.device_on
            this.pinfo!!.get(0).apply {
                this.pstate = item.portControlToggle(item.device!!.pinfo!!.get(0).pid)
            }
        }
        adapter.notifyItemChanged(helper.adapterPosition)
        // Any earlier timer for this item is cancelled, so only the latest toggle's check runs.
        if (item.subscription_send != null)
            item.subscription_send!!.unsubscribe()
        item.subscription_send = Observable.timer(time, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // If device_on has moved away from the snapshot by the time the timer fires,
                    // pstate is recomputed from the current device_on through getControlCmd and
                    // the cell is redrawn.
                    if (item.device!!.device_last_on != item.device!!.device_on) {
                        item.device!!.pinfo!!.get(0).apply {
                            this.pstate = DeviceControl.getControlCmd(item.device!!.device_on == 0, item.device!!)
                        }
                        adapter.notifyItemChanged(helper.adapterPosition)
                    }
                })
    }
}
