/*
 * Shows the current gateway's zones in a list, lets the user add a zone through an input dialog,
 * and reloads on pull-to-refresh. initViewMode reads the gateway from DeviceMode and binds an
 * adapter over the zones list. getZones may first fill that list from a local query, then requests
 * the zones again and passes each result to initData. Each pending request is kept in a
 * Subscription field and unsubscribed before a new one is stored. The row handler classes in this
 * package reach back through adapter.fragment to reuse deviceMode, gw, getZones and these fields.
 */
package com.garreto.smart.ui.fragment.device

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import com.garreto.smart.base.TitleFragment
import com.garreto.smart.base.entity.GwInfo
import com.garreto.smart.base.entity.Zone
import com.garreto.smart.base.utils.Logger
import com.garreto.smart.base.utils.RxManage
import com.garreto.smart.mode.DeviceMode
import com.garreto.smart.ui.custom.DividerDecoration
import com.garreto.smart.ui.custom.dialog.CommonDialog
import com.lorrevio.c2.databinding.FragmentDeviceZoneBinding
import com.ziwuxian.c2.R
import me.dkzwm.widget.srl.RefreshingListenerAdapter
import me.dkzwm.widget.srl.SmoothRefreshLayout
import me.dkzwm.widget.srl.extra.header.ClassicHeader
import me.dkzwm.widget.srl.indicator.IIndicator
import org.jetbrains.anko.onClick
import org.jetbrains.anko.support.v4.find
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class DeviceZoneFragment : TitleFragment<FragmentDeviceZoneBinding>() {
    /**
     * The adapter built in initViewMode holds this same list, so initData clears and refills it in
     * place and never reassigns it.
     */
    var zones: MutableList<Zone> = mutableListOf()
    var refreshJod: Subscription? = null
    var getZoneJod: Subscription? = null
    var setZoneJod: Subscription? = null
    /**
     * Also assigned by the zone edit handler in
     * DeviceZoneFragmentInitViewModeConvertClosure1x2x1x1.
     */
    var deleteZoneJod:Subscription? = null
    var gw: GwInfo? = null
    /**
     * Created on first use; baseActivity!! throws if that first use comes while the fragment has
     * no activity.
     */
    val deviceMode: DeviceMode by lazy { DeviceMode(baseActivity!!) }

    override fun layoutRes(): Int {
        return R.layout.fragment_device_zone
    }

    override fun initView() {
        setText("区域")
        setRightVisibility(View.GONE)
        // With true, the locally queried zones show at once, before the server request returns.
        getZones(true)
        find<LinearLayout>(com.lorrevio.c2.R.id.ll_bottom_add).onClick {
            val mDialog = CommonDialog(context,R.layout.layout_dialog_input)
            val input = mDialog.content
            val editText = input.findViewById(R.id.et_input) as EditText
            mDialog.setView(input)
            mDialog.setTitleText("添加区域")
            mDialog.setOnSureButton{
                val name = editText.text.toString().trim()
                // The name is trimmed first, so a name made only of spaces is rejected too.
                if("" == name){
                    showToast("名字不为空")
                }else{
                    // Cancels an earlier add that is still pending, so its callbacks no longer
                    // run.
                    setZoneJod?.unsubscribe()
                    setZoneJod = deviceMode.setZone(gw!!.gw_mac!!,name)
                            .subscribe({
                                showToast("添加成功")
                                getZones(false)
                                // Posts an event on this key so that screens listening to it can
                                // reload their device lists.
                                RxManage().post("action_update_list_device:SecurityDeviceViewMode","")
                            },{
                                showToast("添加失败，请稍后再试")
                            })
                }
            }
            mDialog.show()
        }
        find<SmoothRefreshLayout>(com.lorrevio.c2.R.id.refreshLayout)
                .setHeaderView(ClassicHeader<IIndicator>(baseActivity))
        find<SmoothRefreshLayout>(com.lorrevio.c2.R.id.refreshLayout)
                .setOnRefreshListener(object : RefreshingListenerAdapter() {
                    override fun onRefreshBegin(isRefresh: Boolean) {
                        getZones(true)
                        // A fixed 2-second timer closes the refresh indicator, not the getZones
                        // result, so the indicator ends even if the request is still running or
                        // has failed.
                        refreshJod = Observable.timer(2, TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe {
                                    find<SmoothRefreshLayout>(com.lorrevio.c2.R.id.refreshLayout)?.refreshComplete()
                                }
                    }
                })
    }

    override fun initViewMode() {
        gw = deviceMode.gwNow
        // Without a gateway MAC there is nothing to list, so the user is asked to add a controller
        // first and the screen closes.
        if (gw!=null&&gw!!.gw_mac!!.isNotEmpty()){

        }else{
            showToast("请先添加智能控制器")
            close()
        }
        val bind1 = bind as FragmentDeviceZoneBinding
        bind1.adapter = DeviceZoneFragmentInitViewModeClosure(this,R.layout.layout_common_item,zones)
        bind1.decoration = DividerDecoration(baseActivity)
    }

    override fun updateView() {

    }

    fun getZones(isCache:Boolean){
        // Returns early for a null gateway as well as for a null or empty MAC.
        if (gw?.gw_mac.isNullOrEmpty()) return
        if(isCache){
            initData(deviceMode.queryZones(gw!!.gw_mac!!))
        }
        getZoneJod?.unsubscribe()
        getZoneJod = deviceMode.getZones(false)
                .subscribe({
                    initData(it)
                },{
                    showToast("区域获取失败，请稍后再试")
                    Logger.e("getZones:"+it.toString())
                })
    }

    fun initData(zones:List<Zone>){
        this.zones.removeAll(this.zones)
        if(zones.isNotEmpty()){
            this.zones.addAll(zones)
        }else{
            // On an empty result the list stays empty, and an inflated no-data view is set as the
            // adapter's empty view.
            val noDataView = baseActivity!!.layoutInflater.inflate(R.layout.layout_no_data,null,false).apply {
                // swallow clicks on the empty view
                setOnClickListener {  }
            }
            bind?.adapter?.emptyView = noDataView
        }
        bind?.adapter?.notifyDataSetChanged()
    }

    /**
     * Only the refresh timer is cancelled here; the other request fields are left as they are.
     */
    override fun onDestroy() {
        refreshJod?.unsubscribe()
        super.onDestroy()
    }
}
