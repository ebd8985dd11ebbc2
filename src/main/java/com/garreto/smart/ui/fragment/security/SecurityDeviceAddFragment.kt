/*
 * Lists the current gateway's security devices, grouped by zone, so the user can pick one and hand
 * it back to the host activity. initView reads deviceMode, which initViewMode creates, and closes
 * the screen with a toast if no gateway MAC is known. It then sets up the list and pull-to-refresh
 * and calls initData. initData loads zones, then devices, and rebuilds the shared deviceShows
 * list, which updata pushes to the outer adapter. zoneJob and deviceJob hold the in-flight
 * requests so a new load or onDestroyView can cancel them.
 */
package com.garreto.smart.ui.fragment.security

import android.app.Activity
import android.content.Context
import android.databinding.ViewDataBinding
import android.os.Parcelable
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import com.garreto.smart.base.TitleFragment
import com.garreto.smart.base.adapter.BaseQuickAdapter
import com.garreto.smart.base.adapter.BaseViewHolder
import com.garreto.smart.base.entity.Device
import com.garreto.smart.base.entity.GwInfo
import com.garreto.smart.base.utils.RxManage
import com.garreto.smart.mode.DeviceControl
import com.garreto.smart.mode.DeviceMode
import com.garreto.smart.ui.activity.DeviceActivity
import com.garreto.smart.ui.custom.LinearLayoutManagerWrapper
import com.garreto.wifi.base.entity.DeviceShow
import com.lorrevio.c2.databinding.LayoutDeviceItemItemBinding
import com.ziwuxian.c2.R
import kotlinx.android.synthetic.main.fragment_security_device_add.*
import me.dkzwm.widget.srl.RefreshingListenerAdapter
import me.dkzwm.widget.srl.extra.IRefreshView
import me.dkzwm.widget.srl.extra.header.ClassicHeader
import org.jetbrains.anko.layoutInflater
import org.jetbrains.anko.onClick
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class SecurityDeviceAddFragment : TitleFragment<ViewDataBinding>() {

    var gw_mac: GwInfo? = null
    var deviceMode: DeviceMode? = null
    var deviceShows: MutableList<DeviceShow> = mutableListOf()
    var rxManage = RxManage()
    var zoneJob: Subscription? = null
    var deviceJob: Subscription? = null
    /**
     * The outer adapter wraps the deviceShows list object itself, so deviceShows must be changed
     * in place and never reassigned.
     */
    var adapter: BaseQuickAdapter<DeviceShow, BaseViewHolder> =
            object : BaseQuickAdapter<DeviceShow, BaseViewHolder>(R.layout.layout_device_item, deviceShows) {


                override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
                    val holder = super.onCreateViewHolder(parent, viewType)
                    return holder
                }

                override fun convert(helper: BaseViewHolder?, item: DeviceShow?) {
                    // Binds the row's DeviceShow and flushes the binding at once, so the header
                    // views are filled before the nested list is attached.
                    helper!!.viewDataBinding.setVariable(14, item)
                    helper.viewDataBinding.executePendingBindings()
                    val recycle = helper!!.getView<RecyclerView>(R.id.rv_item)
                    // Each zone row hosts a nested RecyclerView driven by that DeviceShow's own
                    // grid layout manager and adapter.
                    recycle.layoutManager = item!!.getGridLayoutManager()!!
                    (recycle.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false

                    recycle.adapter = item!!.adapter
                    recycle.setHasFixedSize(true)

                    // The bulk open and close controls are hidden because this screen only selects
                    // a device.
                    helper!!.getView<RelativeLayout>(R.id.rl_open_all)
                            .visibility = View.GONE


                    helper!!.getView<RelativeLayout>(R.id.rl_close_all)
                            .visibility = View.GONE

                }


            }

    override fun layoutRes(): Int {
        return R.layout.fragment_security_device_add
    }

    override fun initView() {
        deviceMode?.let { deviceMode ->
            deviceMode.gwNow?.let {
                gw_mac = it
            }
        }

        // Whether the gateway or its MAC is missing, the outcome is the same: a toast, then close.
        if (gw_mac != null) {
            if (gw_mac?.gw_mac != null) {
                if (gw_mac?.gw_mac ?: null == null) {
                    showToast("请先添加智能控制器")
                    close()
                }
            } else {
                showToast("请先添加智能控制器")
                close()
            }
        } else {
            showToast("请先添加智能控制器")
            close()
        }
        setRightVisibility(View.GONE)
        // The title comes from the activity's "SceneActivityZname" extra and is empty when that
        // extra is absent.
        setText(baseActivity?.intent?.getStringExtra("SceneActivityZname") ?: "")
        rv_list.layoutManager = LinearLayoutManagerWrapper(context)
        rv_list.adapter = adapter
        refreshLayout.setHeaderView(ClassicHeader(baseActivity) as IRefreshView)
        refreshLayout.setOnRefreshListener(object : RefreshingListenerAdapter() {
            override fun onRefreshBegin(isRefresh: Boolean) {
                initData()
                // The refresh header is dismissed after a fixed two seconds, whether or not the
                // load has finished.
                Observable.timer(2, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
                    refreshLayout?.refreshComplete()
                }
            }
        })
        initData()

    }

    override fun initViewMode() {
        deviceMode = baseActivity?.getContext()?.let { DeviceMode(it) }
    }

    override fun updateView() {
    }

    /**
     * Cancels both requests so their callbacks cannot reach the views after they are destroyed.
     */
    override fun onDestroyView() {
        zoneJob?.unsubscribe()
        deviceJob?.unsubscribe()
        super.onDestroyView()
    }

    fun initData() {
        showProgress(false)
        // Cancelling the previous zone request keeps repeated refreshes from delivering
        // overlapping results.
        zoneJob?.unsubscribe()
        zoneJob = deviceMode?.getZones(false)?.subscribe({ zoneList ->
            deviceJob?.unsubscribe()
            // Devices are fetched only after zones arrive, because grouping needs both. This
            // relies on gw_mac holding a MAC.
            deviceJob = deviceMode?.getDevicesList(gw_mac!!.gw_mac!!, false)
                    ?.subscribe({ list ->
                        var securityDevices = mutableListOf<Device>()
                        securityDevices.addAll(list.filter { Device.type.isSecurity(it.dtype) })
                        // Empties the shared list in place, keeping the adapter's reference valid.
                        deviceShows.removeAll(deviceShows)
                        // Example: zones A and B, with d1 and d2 in A and d3 in no listed zone.
                        // This gives one section A with d1 and d2. B is skipped because it is
                        // empty, and d3 is dropped.
                        zoneList.forEach { z ->
                            val showlist = mutableListOf<DeviceControl>()
                            securityDevices.forEach { dev ->
                                if (z.zid == dev.dzone) {
                                    showlist.add(DeviceControl(dev, rxManage, "", false))
                                }
                            }
                            if (showlist.isNotEmpty()) {
                                // A zone named "default" is shown with the localized default-area
                                // label.
                                deviceShows.add(DeviceShowAdapter(showlist, 1, z.zid!!, if (z.zname == "default") "默认区域" else z.zname, context))
                            }
                        }
                        hideProgress()
                        updata()
                    }, {
                        hideProgress()
                        showSuperDialog("提示", "请求超时，请稍后继续", View.OnClickListener {
                            close()
                        })
                    })
        }
                , {
            hideProgress()
            showSuperDialog("提示", "请求超时，请稍后继续", View.OnClickListener {
                close()
            })
        })
    }

    fun updata() {
        // Only when there are no sections does the adapter get an empty view, with a button that
        // opens device adding.
        if (deviceShows.isEmpty()) {
            val view = context!!.layoutInflater.inflate(R.layout.layout_no_data, null, false)
            val textV = view.findViewById(R.id.tv_no_data_text) as TextView
            textV.text = "您还没有添加设备哦~"

            val btn = view.findViewById(R.id.btn_add) as Button
            btn.visibility = View.VISIBLE
            btn.setOnClickListener {
                DeviceActivity.skip
                        .deviceAdd(context)
            }
            adapter!!.emptyView = view
        }
        adapter!!.notifyDataSetChanged()
    }

    /**
     * Inner class so that item clicks can reach the fragment's baseActivity and close().
     */
    inner class DeviceShowAdapter(device: MutableList<DeviceControl>, type: Int, zone_id: Int, type_name: String, context: Context) : DeviceShow(device, type, zone_id, type_name, context) {
        override fun convert(helper: BaseViewHolder, item: DeviceControl) {
            // A device still named "default" is renamed on the Device object itself, using the
            // security type map keyed by dtype.
            if (item.device?.dname == "default") {
                item.device?.dname = Device.type.type_security_maps[item.device!!.dtype]
            }

            (helper.getViewDataBinding() as LayoutDeviceItemItemBinding).apply {
                this.device = item
                executePendingBindings()

                llDeviceItemClick.onClick {
                    // The picked device is put into the host activity's own intent under
                    // "SecurityDeviceAdd" and returned with RESULT_OK before the fragment closes.
                    baseActivity?.intent?.putExtra("SecurityDeviceAdd", item.device as Parcelable?)
                    baseActivity?.setResult(Activity.RESULT_OK, baseActivity?.intent)
                    close()
                }
            }
        }

    }
}
