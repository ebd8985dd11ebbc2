/*
 * Drives a side panel that shows the signed-in user and the gateways (GwInfo) they can switch
 * between. refresh reads the user from systemMode and fills the header from it and from
 * deviceMode.gwNow. When a current gateway exists, it subscribes to deviceMode.gwList, handing
 * results to RefreshUserGwAction and failures to an inline handler that calls updateError.
 * initData and updateError fill the adapter's shared gwList or its empty view. The adapter ticks
 * the row whose gw_mac matches the field and switches gateway after a confirm dialog. refresh does
 * nothing until initViewMode has created the modes.
 */
package com.garreto.smart.ui.fragment.system

import android.databinding.ViewDataBinding
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.garreto.smart.app.G
import com.garreto.smart.base.BaseFragment
import com.garreto.smart.base.adapter.BaseQuickAdapter
import com.garreto.smart.base.adapter.BaseViewHolder
import com.garreto.smart.base.entity.GwInfo
import com.garreto.smart.base.entity.User
import com.garreto.smart.base.net.NetCenter
import com.garreto.smart.base.utils.Logger
import com.garreto.smart.base.utils.RxManage
import com.garreto.smart.mode.DeviceMode
import com.garreto.smart.mode.SystemMode
import com.garreto.smart.ui.activity.ScanActivity
import com.garreto.smart.ui.custom.LinearLayoutManagerWrapper
import com.zhy.autolayout.utils.AutoUtils
import com.ziwuxian.c2.R
import kotlinx.android.synthetic.main.fragment_left_gw.*
import org.jetbrains.anko.layoutInflater
import org.jetbrains.anko.onClick
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import java.util.concurrent.TimeUnit

class SystemLeftGwFragment : BaseFragment<ViewDataBinding>() {
    private val rxManage = RxManage()
    /**
     * Backing list handed to the adapter by reference, so initData changes it in place instead of
     * replacing it.
     */
    private val gwList: MutableList<GwInfo> = ArrayList()
    private var systemMode: SystemMode? = null
    private var deviceMode: DeviceMode? = null
    private var user: User? = null
    /**
     * MAC of the current gateway; convert compares every row against it to show or hide the tick,
     * and refreshUser and the switch dialog update it.
     */
    var gw_mac =""

    private val adapter: BaseQuickAdapter<GwInfo, BaseViewHolder> = object : BaseQuickAdapter<GwInfo, BaseViewHolder>(R.layout.layout_left_gw_item, gwList ) {
        override fun convert(helper: BaseViewHolder, item: GwInfo) {
            AutoUtils.auto(helper.itemView)
            helper.setText(R.id.tv_gw_name, item.gw_name)
            if (gw_mac.equals(item.gw_mac)) {
                (helper.getView(R.id.iv_is_select) as ImageView?)?.visibility = View.VISIBLE
            } else {
                (helper.getView(R.id.iv_is_select) as ImageView?)?.visibility = View.GONE
            }
            var view = helper.getView<View>(R.id.ll_left_gw_item_click)
            view.onClick {
                // Tapping the already-current gateway does nothing; any other row asks for
                // confirmation before switching.
                if (!gw_mac.equals(item.gw_mac)) {
                    showSuperDialog("提示",
                            "是否切换到智能控制器：${item.gw_name}" ,
                            View.OnClickListener {
                                // Saves the chosen gateway, points the tick at it and drops the
                                // TCP link; the !! casts throw if the item has no gw_mac or
                                // gw_name.
                                deviceMode?.saveGwNow(item.gw_mac!!, item.gw_name!!, item.lev, item.svr_addr, item.app_port)
                                gw_mac = item.gw_mac!!
                                NetCenter.instance.tcpClient.disconnect()
                                showProgress(false,"切换中..")
                                // After a fixed 3-second wait, back on the main thread, the
                                // progress dialog closes and G.refreshAll runs.
                                Observable.timer(3, TimeUnit.SECONDS)
                                        .observeOn(AndroidSchedulers.mainThread()).subscribe{
                                            hideProgress()
                                            showToast("切换成功")
                                            G.refreshAll()
                                        }
                                // Runs straight away, so the tick moves before the 3-second wait
                                // ends.
                                notifyDataSetChanged()
                            })
                }
            }
        }
    }

    override fun layoutRes(): Int = R.layout.fragment_left_gw

    override fun initView() {
        rv_left_list.adapter = adapter
        rv_left_list.layoutManager = LinearLayoutManagerWrapper(baseActivity)
        refresh()
    }

    override fun initViewMode() {
        systemMode = baseActivity?.let { SystemMode(it) }
        deviceMode = baseActivity?.let { DeviceMode(it) }
    }

    override fun updateView() {

    }

    fun refresh() {
        user = systemMode?.queryUserNow()
        user?.let {
            refreshUser(it)
        }
    }


    /**
     * Current gwList subscription, kept so a new refresh or onClose can cancel it.
     */
    private var job:Subscription? = null

    private fun refreshUser(user: User) {
        Glide.with(baseActivity)
                .load(user.user_icon)
                .skipMemoryCache(false)
                .placeholder(R.drawable.system_icon_defaul)
                .error(R.drawable.system_icon_defaul)
                .into(object : SimpleTarget<GlideDrawable>() {
                    override fun onResourceReady(resource: GlideDrawable,
                                                 glideAnimation: GlideAnimation<in GlideDrawable>) {
                        iv_user_icon.setImageDrawable(resource)
                    }
                })

        tv_user_name.text = user.user_name
        // Only a non-null current MAC overwrites the field; otherwise the previous value stays.
        deviceMode?.gwNow?.gw_mac?.let {
            gw_mac = it
        }
        // This local shadows the field of the same name; the rest of the method reads the local.
        var gw_mac = deviceMode?.gwNow?.gw_mac
        // Without a current gateway the labels are cleared and no list request is made.
        if (gw_mac == null) {
            tv_gw_name.text =""
            tv_user_type.text =""
       } else {
            var integer = deviceMode?.gwNow?.lev
            // lev 0 to 3 each get their own role label; any other value, null included, gets the
            // last one.
            tv_user_type.text = when (integer) {
                0 -> "超级管理员"
                1 -> "高级管理员"
                2 -> "一般管理员"
                3 -> "普通用户"
                else -> "体验用户"
            }
            tv_gw_name.text = deviceMode?.gwNow?.gw_name
            // Cancels any earlier request first so only one subscription can deliver results.
            job?.unsubscribe()
            // Results go to RefreshUserGwAction; on failure the list is shown again, loading is
            // hidden and the error panel is set. userid and user_type are asserted non-null.
            job = deviceMode?.gwList(user.userid!!, user.user_type!!)?.subscribe(RefreshUserGwAction(this), Action1<Throwable> { e: Throwable? ->
                hideProgress()
                showToast("控制器列表失败，请稍后再试")
                Logger.e("gwList:$e")
                rv_left_list.visibility = View.VISIBLE
                ll_loading.visibility = View.GONE
                updateError("控制器列表失败，请稍后再试")
            })
      }

    }


    fun initData(gwList:List<GwInfo>) {
        // Clears in place so the adapter keeps seeing the same list; removeAll with itself empties
        // it.
        this.gwList.removeAll(this.gwList)
        this.gwList.addAll(gwList)
        // The no-data panel is set only for an empty result.
        if (this.gwList.isEmpty()) {
            var noDataView = context.layoutInflater.inflate(R.layout.layout_no_data, null, false)
            var text = noDataView.findViewById<TextView>(R.id.tv_no_data_text)
            text.text = "您还没有添加智能控制器"
            var button = noDataView.findViewById<Button>(R.id.btn_add)
            // An empty click listener makes the panel clickable, so taps on it are consumed rather
            // than passed below.
            noDataView.setOnClickListener {

            }
            button.visibility = View.VISIBLE
            button.setOnClickListener {
                ScanActivity.skip.scan(context)
            }
            adapter.setEmptyView(noDataView)
       }
        adapter.notifyDataSetChanged()
    }

   /**
    * Same no-data panel as initData but with the icon hidden and the given message; used by the
    * gwList error handler.
    */
   fun updateError(mes:String) {
            var noDataView = context.layoutInflater.inflate(R.layout.layout_no_data, null, false)
            var ima = noDataView.findViewById<View>(R.id.iv_no_data)
            var text = noDataView.findViewById<TextView>(R.id.tv_no_data_text)
            text.text = mes
            ima.visibility = View.GONE
    var button = noDataView.findViewById<Button>(R.id.btn_add)
            noDataView.setOnClickListener {

            }
            button.visibility = View.VISIBLE
            button.setOnClickListener {
                ScanActivity.skip.scan(context)
            }
            adapter.setEmptyView(noDataView)
            adapter.notifyDataSetChanged()
    }


    /**
     * Hides the list, shows loading and cancels the pending request; the gwList error handler or
     * RefreshUserTimerAction later reverses the visibility.
     */
    fun onClose() {
        rv_left_list.visibility = View.GONE
        ll_loading.visibility = View.VISIBLE
        job?.unsubscribe()
    }

    override fun onResume() {
        super.onResume()
    }



}
