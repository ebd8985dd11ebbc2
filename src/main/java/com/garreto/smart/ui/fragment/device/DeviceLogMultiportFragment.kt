package com.garreto.smart.ui.fragment.device

import android.databinding.ViewDataBinding
import android.support.v7.widget.DefaultItemAnimator
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.garreto.smart.base.TitleFragment
import com.garreto.smart.base.adapter.BaseMultiItemQuickAdapter
import com.garreto.smart.base.adapter.BaseViewHolder
import com.garreto.smart.base.entity.Device
import com.garreto.smart.base.entity.ItemDialogEntity
import com.garreto.smart.base.utils.Logger
import com.garreto.smart.mode.DeviceMode
import com.garreto.smart.ui.custom.LinearLayoutManagerWrapper
import com.garreto.smart.ui.custom.dialog.ItemDialog
import com.garreto.smart.ui.fragment.device.DeviceLogFragment.DeviceLogs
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

/**
 * 多路设备（如红外转发器）的日志（DeviceActivity skip 8）：HTTP getDevLog，一次查看一路，
 * 上拉分页；标题栏右侧选择端口。布局与 DeviceLogFragment 相同。
 */
class DeviceLogMultiportFragment : TitleFragment<ViewDataBinding>() {

    override fun initViewMode() {
        deviceMode = DeviceMode(baseActivity!!)
    }

    override fun updateView() {
    }

    var deviceMode: DeviceMode? = null

    override fun layoutRes(): Int {
        return R.layout.fragment_control_lock_record
    }

    var device: Device? = null
    val logs = mutableListOf<DeviceLogs>()
    val adapter = DeviceLogAdapter(logs)
    var page = 0 //日志分页
    var portIndex = 0 //当前查看的端口（pinfo 下标）

    override fun initView() {
        device = if (baseActivity != null && baseActivity!!.intent != null) baseActivity!!.intent.getParcelableExtra<Device>(
            "DeviceActivity_device"
        ) else null

        if (device == null || device!!.pinfo == null || device!!.pinfo!!.isEmpty()) {
            showToast("打开失败")
            return
        }
        setText("日志(" + portName(0) + ")")
        if (device!!.pinfo!!.size > 1) {
            setRightText("端口")
            setRightVisibility(View.VISIBLE)
            setRightListener(View.OnClickListener { selectPort() })
            setLeftListener(View.OnClickListener { close() })
            setRegister(true)
        } else {
            setRightVisibility(View.GONE)
        }

        rv_list.adapter = adapter
        rv_list.layoutManager = LinearLayoutManagerWrapper(context)
        (rv_list.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false

        //上拉加载
        refreshLayout.setFooterView(ClassicFooter(baseActivity))
        refreshLayout.setDisableRefresh(true)
        refreshLayout.setDisableLoadMore(false)
        refreshLayout.setOnRefreshListener(object : RefreshingListenerAdapter() {
            override fun onRefreshBegin(isRefresh: Boolean) {
                initData(page)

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

    /** 端口名：未命名（default）时用 "第N路" */
    fun portName(index: Int): String {
        val port = device!!.pinfo!![index]
        return if (port.pname == null || port.pname == "default") "第" + port.pid + "路" else port.pname!!
    }

    /** 选择要查看的端口，换端口后从第 0 页重新获取 */
    fun selectPort() {
        val entities = ArrayList<ItemDialogEntity>()
        device!!.pinfo!!.indices.forEach { entities.add(ItemDialogEntity(portName(it), 0)) }
        showItemSuperDialog(entities, "", true, object : ItemDialog.ItemClickListener {
            override fun onItemClick(v: View, position: Int) {
                portIndex = position
                setText("日志(" + portName(position) + ")")
                initData(0)
            }
        }, View.OnClickListener { })
    }

    var subscription: Subscription? = null
    var logSubscription: Subscription? = null

    //网络获取数据
    internal fun initData(page: Int) {
        if (page == 0) {
            this.page = 0
            logs.removeAll(logs)
            adapter.notifyDataSetChanged()
        }
        val port = device!!.pinfo!![portIndex]
        logSubscription?.unsubscribe()
        logSubscription = deviceMode?.getDevLog(device!!.gw_mac!!, device!!.did!!, port.pid.toString() + "", page.toString() + "", device!!.dtype!!)
            ?.subscribe({
                Logger.i("getDevLog" + it.toString())
                if (it.retcode == 0) {
                    if (it.data.isNotEmpty()) {
                        this.page++
                        var title = ""
                        if (logs.isNotEmpty()) logs.removeAt(logs.size - 1)
                        if (logs.isNotEmpty()) title = logs[logs.size - 1].title
                        it.data.forEach { log ->
                            if (title != log.date) {
                                if (title != "") logs.add(DeviceLogs(DeviceLogs.types.TYPE_END, null, title))
                                title = log.date
                                logs.add(DeviceLogs(DeviceLogs.types.TYPE_TITLE, null, title))
                            }
                            logs.add(DeviceLogs(DeviceLogs.types.TYPE_CONTENT, log, title))
                        }
                        logs.add(DeviceLogs(DeviceLogs.types.TYPE_END, null, title))
                    } else if (page != 0) {
                        showToast("没有更多数据了")
                    }
                    if (logs.isEmpty()) {
                        val noDataview = context.layoutInflater.inflate(R.layout.layout_no_data, null, false)
                        val tvDeviceEmptyText = noDataview.findViewById(R.id.tv_no_data_text) as TextView
                        tvDeviceEmptyText.text = "暂时没有记录"
                        noDataview.setOnClickListener { }
                        adapter.emptyView = noDataview
                    }
                    adapter.notifyDataSetChanged()
                } else {
                    showToast(it.retmsg)
                }
            }, {
                Logger.e("getDevLog" + it.toString())
            })
    }

    override fun onDestroy() {
        subscription?.unsubscribe()
        logSubscription?.unsubscribe()
        super.onDestroy()
    }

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
                    val log = item.deviceLog!!
                    Glide.with(baseActivity).load(Device.type.getDeviceIcon(log.dtype, true)).placeholder(Device.type.getDeviceIcon(log.dtype, true)).error(
                        R.mipmap.ic_launcher).dontAnimate().into(helper.getView(R.id.iv_security_icon) as ImageView)
                    helper.setText(R.id.tv_security_name, portName(portIndex))
                    helper.setText(R.id.tv_security_zone, "状态:" + log.pstate)
                    helper.setText(R.id.tv_security_time, log.time)
                }
            }
        }
    }
}
