/*
 * Shows one device's log history in a multi-type list, loaded page by page through
 * DeviceMode.getDevLog and grouped by date. The device comes either from fragment arguments (the
 * title bar is then hidden) or from the host activity's intent, and nothing loads without it.
 * Pulling up calls initData with the page counter, which advances only when a page returns rows.
 * The rows are kept in a date-header, content and closing-row order. DeviceLogAdapter shares the
 * logs list and reads the fragment's device and portIndex while it binds rows.
 */
package com.garreto.smart.ui.fragment.device

import android.databinding.ViewDataBinding
import android.os.Bundle
import android.support.v7.widget.DefaultItemAnimator
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.garreto.smart.base.TitleFragment
import com.garreto.smart.base.adapter.BaseMultiItemQuickAdapter
import com.garreto.smart.base.adapter.BaseViewHolder
import com.garreto.smart.base.adapter.entity.MultiItemEntity
import com.garreto.smart.base.entity.Device
import com.garreto.smart.base.entity.DeviceLog
import com.garreto.smart.base.utils.Logger
import com.garreto.smart.mode.DeviceControl
import com.garreto.smart.mode.DeviceMode
import com.garreto.smart.ui.custom.LinearLayoutManagerWrapper
import com.zhy.autolayout.utils.AutoUtils
import com.ziwuxian.c2.R

import kotlinx.android.synthetic.main.fragment_control_lock_record.*

import me.dkzwm.widget.srl.RefreshingListenerAdapter
import me.dkzwm.widget.srl.extra.footer.ClassicFooter

import org.jetbrains.anko.layoutInflater

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1

import java.util.concurrent.TimeUnit

open class DeviceLogFragment : TitleFragment<ViewDataBinding>() {
    object create {
        /**
         * Stores the device under the same key that initView checks first, so a fragment built
         * here hides its own title bar.
         */
        fun instance(device: Device): DeviceLogFragment {
            val fragment = DeviceLogFragment()
            val args = Bundle()
            args.putParcelable("DeviceLogFragmentDevice", device)
            fragment.arguments = args
            return fragment
        }
    }

    override fun initViewMode() {
        // Needs the fragment to be attached: baseActivity!! throws when it is null.
        deviceMode = DeviceMode(baseActivity!!)
    }

    override fun updateView() {
    }

    var deviceMode: DeviceMode? = null

    override fun layoutRes(): Int {
        return R.layout.fragment_control_lock_record
    }

    var device: Device? = null
    /**
     * The adapter below wraps this same list, so every change initData makes to logs is what the
     * adapter binds.
     */
    val logs = mutableListOf<DeviceLogs>()
    val adapter = DeviceLogAdapter(logs)
    /**
     * Counts the pages that have returned rows. After a first page with data it is 1, so the next
     * load-more asks for page 1.
     */
    var page = 0 //日志分页
    /**
     * Used both for the pid sent in the request and for the port name shown in each row, so it
     * must index into device.pinfo.
     */
    var portIndex = 0 //查看的端口（pinfo 下标），DeviceLogMultiportFragment 可切换

    override fun initView() {
        setText("日志")
        //删除界面右侧icon
        setRightVisibility(View.GONE)

        if (arguments != null && arguments.getParcelable<Device>("DeviceLogFragmentDevice") != null) {
            device = arguments.getParcelable("DeviceLogFragmentDevice")
            // Embedded via arguments: the host provides its own title bar
            setTitleVisibility(View.GONE)
        } else {
            // Fallback when no device is in the arguments: the extra the host activity was started
            // with.
            device = if (baseActivity != null && baseActivity!!.intent != null) baseActivity!!.intent.getParcelableExtra<Device>(
                "DeviceActivity_device"
            ) else null
        }

        // Returning here skips the list setup and the first load, so the screen stays empty.
        if (device == null) {
            showToast("打开失败")
            return
        }

        rv_list.adapter = adapter
        rv_list.layoutManager = LinearLayoutManagerWrapper(context)
        (rv_list.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false

        //上拉加载
        refreshLayout.setFooterView(ClassicFooter(baseActivity))
        // Pull-down refresh is off and load-more is on, so onRefreshBegin only runs for pull-up
        // loads.
        refreshLayout.setDisableRefresh(true)
        refreshLayout.setDisableLoadMore(false)
        refreshLayout.setOnRefreshListener(object : RefreshingListenerAdapter() {
            override fun onRefreshBegin(isRefresh: Boolean) {
                initData(page)

                // Cancels any earlier timer, then ends the footer's loading state after 3 seconds,
                // whether or not the request has answered.
                if (subscription != null) subscription!!.unsubscribe()
                subscription = Observable.timer(3L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Action1<Long> {
                        override fun call(it: Long) {
                            refreshLayout?.refreshComplete()
                        }
                    })

            }
        })

        initData(0)

    }

    var subscription: Subscription? = null
    //网络获取数据

    internal fun initData(page: Int) {
        // Page 0 starts over. Later pages append to the rows already in the list.
        if (page == 0) logs.removeAll(logs)
        // Each `!!` throws if the device lacks a gateway MAC, did, pinfo or dtype. The page goes
        // to the request as a string.
        deviceMode?.getDevLog(device!!.gw_mac!!, device!!.did!!, device!!.pinfo!![portIndex].pid.toString() + "", page.toString() + "", device!!.dtype!!)
            ?.subscribe({
                Logger.i("getDevLog" + it.toString())
                if (it.retcode == 0) {
                    if (it.data.isNotEmpty()) {
                        // Increments the field, not the parameter `page`, which shadows it.
                        this.page++
                        var title = ""
                        // Drops the closing row of the previous page. Its title then seeds
                        // `title`, so a date that carries over continues the same group without a
                        // second header.
                        if (logs.isNotEmpty()) logs.removeAt(logs.size - 1)
                        if (logs.isNotEmpty()) title = logs[logs.size - 1].title
                        it.data.forEach { log ->
                            if (title != log.date) {
                                DeviceLogs(DeviceLogs.types.TYPE_END, null, title)
                                if (title == "") {
                                    title = log.date
                                } else {
                                    title = log.date
                                    logs.add(DeviceLogs(DeviceLogs.types.TYPE_END, null, title))
                                }
                                logs.add(DeviceLogs(DeviceLogs.types.TYPE_TITLE, null, title))
                                logs.add(DeviceLogs(DeviceLogs.types.TYPE_CONTENT, log, title))
                            } else {
                                logs.add(DeviceLogs(DeviceLogs.types.TYPE_CONTENT, log, title))
                            }
                        }
                        logs.add(DeviceLogs(DeviceLogs.types.TYPE_END, null, title))
                        Logger.i("getDevLog:logs:" + logs)
                    } else if (page != 0) {
                        showToast("没有更多数据了")
                    }
                    // The empty view is set only when the list is empty after the response.
                    if (logs.isEmpty()) {
                        val noDataview = context.layoutInflater.inflate(R.layout.layout_no_data, null, false)
                        val tvDeviceEmptyText = noDataview.findViewById(R.id.tv_no_data_text) as TextView
                        tvDeviceEmptyText.text = "暂时没有记录"
                        noDataview.setOnClickListener { }
                        adapter.emptyView = noDataview
                    }
                    adapter.notifyLoadMoreToLoading()
                } else {
                    showToast(it.retmsg)
                }
            }, {
                Logger.e("getDevLog" + it.toString())
            })
    }

    /**
     * Stops a pending 3-second timer so it cannot call refreshComplete after the fragment is
     * destroyed.
     */
    override fun onDestroy() {
        subscription?.unsubscribe()
        super.onDestroy()
    }


    /**
     * One list row. type chooses the layout, deviceLog is set only for content rows, and title
     * holds the date group the row belongs to.
     */
    class DeviceLogs(var type: Int, var deviceLog: DeviceLog?, var title: String) : MultiItemEntity {
        object types {
            val TYPE_TITLE = 0
            val TYPE_CONTENT = 1
            val TYPE_END = 2
        }

        override fun getItemType(): Int {
            return type
        }

        override fun toString(): String {
            return "DeviceLogs(type=$type, deviceLog=$deviceLog, title='$title')"
        }
    }

    /**
     * Inner class so it can read the fragment's device, portIndex and baseActivity. Each row type
     * is mapped to its own layout.
     */
    inner class DeviceLogAdapter(data: MutableList<DeviceLogs>) : BaseMultiItemQuickAdapter<DeviceLogs, BaseViewHolder>(data) {

        init {
            addItemType(DeviceLogs.types.TYPE_TITLE, R.layout.layout_security_alarm_title)
            addItemType(DeviceLogs.types.TYPE_CONTENT, R.layout.layout_device_log_item_item)
            addItemType(DeviceLogs.types.TYPE_END, R.layout.layout_security_alarm_end)
        }


        override fun convert(helper: BaseViewHolder, item: DeviceLogs) {
            AutoUtils.autoSize(helper.convertView)
            when (helper.itemViewType) {
                DeviceLogs.types.TYPE_TITLE -> helper.setText(R.id.tv_device_title, item.title)
                DeviceLogs.types.TYPE_CONTENT -> {
                    Glide.with(baseActivity).load(Device.type.getDeviceIcon(item.deviceLog!!.dtype, true)).placeholder(Device.type.getDeviceIcon(item.deviceLog!!.dtype, true)).error(
                        R.mipmap.ic_launcher).dontAnimate().into(helper.getView(R.id.iv_security_icon) as ImageView)
                    var device = this@DeviceLogFragment.device
                    if (device != null && device.pinfo != null) {
                        // A log pid below 1 returns from convert, so this row's zone and time text
                        // are not set.
                        if (item.deviceLog!!.pid - 1 < 0) return
                        if (device.pinfo!!.isEmpty()) return
                        // The name comes from the viewed port. Only the value "default" is
                        // replaced by a name derived from the device type.
                        var name: String? = device.pinfo!![portIndex].pname
                        if (name == "default") {
                            // For switches the label depends on pnum 1 to 4. Any other pnum leaves
                            // dname as it was. The value is written onto the fragment's shared
                            // device object.
                            if (device.dtype == Device.type.DEVICE_TYPE_SWITCH) {
                                when (device.pnum) {
                                    1 -> device.dname =  "一路开关"
                                    2 -> device.dname = "二路开关"
                                    3 -> device.dname = "三路开关"
                                    4 -> device.dname = "四路开关"
                                }
                            } else {
                                device.dname = Device.type.type_maps[device.dtype]
                            }

                            name = device.dname
                            if (name == null) {
                                name = "未知"
                            } else if (device.pnum != 1) {
                                name += device.pinfo!![item.deviceLog!!.pid - 1].pid
                            }
                        }
                        helper.setText(R.id.tv_security_name, name)
                    }

                    // Lock rows show the lock state decoded from the log's pstate.
                    if (item.deviceLog!!.dtype == Device.type.DEVICE_TYPE_LOCK || item.deviceLog!!.dtype == Device.type.DEVICE_TYPE_LOCK_SIMPLE) {
                        helper.setText(R.id.tv_security_zone, DeviceControl.getLockState(item.deviceLog!!.pstate))
                    } else {
                        // For other types the log's pstate is copied onto every port of the shared
                        // device. The on/off text is taken from device.device_on, not from the
                        // log.
                        device!!.pinfo!!.forEach {
                            it.pstate = item.deviceLog!!.pstate
                        }
                        if(device!!.device_on == 0){
                            helper.setText(R.id.tv_security_zone, "状态:关")
                        } else{
                            helper.setText(R.id.tv_security_zone, "状态:开")
                        }

                    }

                    helper.setText(R.id.tv_security_time, item.deviceLog!!.time)

                }
                // Closing rows only inflate their layout. There is nothing to bind.
                DeviceLogs.types.TYPE_END -> {

                }
            }
        }
    }

}
