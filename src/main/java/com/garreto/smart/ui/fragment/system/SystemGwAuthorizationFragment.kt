/*
 * Shows the logged-in user's authorization requests as an outer list with one row per date, where
 * each row holds an inner list of that date's requests. initView needs systemMode from
 * initViewMode; without it no user is found and the screen closes. Otherwise initData queries and
 * sorts the requests, cuts them into AuthApplyShow groups and refreshes the outer adapter. Each
 * group draws its requests and deletes one on long press. On accept, a group either shares a
 * camera or opens the gateway-authorization screen and waits on rxManage's
 * "action_system_allow_auth" channel for the result. onStop resets the stored request count for
 * the user and posts refresh events.
 */
package com.garreto.smart.ui.fragment.system

import android.content.Context
import android.content.Intent
import android.databinding.ViewDataBinding
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.garreto.smart.app.BaseApplication
import com.garreto.smart.app.Setting
import com.garreto.smart.base.TitleFragment
import com.garreto.smart.base.adapter.BaseQuickAdapter
import com.garreto.smart.base.adapter.BaseViewHolder
import com.garreto.smart.base.entity.AuthApply
import com.garreto.smart.base.entity.BaseListShowItem
import com.garreto.smart.base.entity.User
import com.garreto.smart.base.utils.Logger
import com.garreto.smart.base.utils.RxManage
import com.garreto.smart.mode.DeviceMode
import com.garreto.smart.mode.SystemMode
import com.garreto.smart.ui.activity.SystemActivity
import com.garreto.smart.ui.custom.GlideRoundTransform
import com.garreto.smart.ui.custom.RecycleViewDivider
import com.garreto.smart.ui.viewmode.nordaren.XmMonitorViewMode
import com.zhy.autolayout.utils.AutoUtils
import com.ziwuxian.c2.R

import kotlinx.android.synthetic.main.fragment_system_gw_authorization.*

import org.jetbrains.anko.layoutInflater
import org.jetbrains.anko.onClick
import org.jetbrains.anko.onLongClick

class SystemGwAuthorizationFragment : TitleFragment<ViewDataBinding>() {

    override fun layoutRes(): Int {
        return R.layout.fragment_system_gw_authorization
    }

    /**
     * One date's requests. It draws them in its own inner list and handles delete and accept for
     * each request.
     */
    inner class AuthApplyShow(authApplys: List<AuthApply>, context: Context, title: String) : BaseListShowItem<AuthApply>(authApplys, context, title) {
        val fragment get() = this@SystemGwAuthorizationFragment

        override fun getRes(): Int {
            return R.layout.layout_system_auth_item_item
        }

        /**
         * Gives the inner list a fixed height so every request shows inside the outer row: 183
         * units per item plus 30, scaled by AutoUtils. For example, 2 items give 2*183+30 = 396
         * units.
         */
        override fun getHeight(): Int {
            val hei = AutoUtils.getPercentHeight1px()
            return (hei * (list!!.size * 183 + 30)).toInt()
        }

        override fun convert(helper: BaseViewHolder, item: AuthApply) {

            val user_icon = item.user_icon
            setImage(user_icon, helper.getView(R.id.iv_auth_icon))
            helper.setText(R.id.tv_auth_name, item.user_name)
            // Empty strings count as absent. If both gateway and device are set, the device text
            // wins because it is written last.
            if (item.gw_mac != "" && item.gw_name != "") {
                val gw_name = item.gw_name
                helper.setText(R.id.tv_auth_time, "请求获得 \"" + gw_name + "\"控制权限")
            }
            if (item.dev_mac != "" && item.dev_name != "") {
                val dev_name = item.dev_name
                helper.setText(R.id.tv_auth_time, "请求获得 \"" + dev_name + "\"控制权限")
            }

            val acceptBtn = helper.getView<View>(R.id.btn_accept_bg) as Button
            // The first time this button view is bound, its layout text is stored in the tag. A
            // recycled view that showed the accepted label can then get its pending label back.
            if (acceptBtn.getTag(R.id.btn_accept_bg) == null) acceptBtn.setTag(R.id.btn_accept_bg, acceptBtn.text)
            if (item.isAccept) {
                (helper.getView<View>(R.id.btn_accept_bg) as Button).setText("已授权")
                (helper.getView<View>(R.id.btn_accept_bg) as Button).setBackground(null)
                (helper.getView<View>(R.id.btn_accept_bg) as Button).setTextColor(context
                        .resources.getColor(R.color.color_system_auth_bottom_text))
            } else {
                acceptBtn.setText(acceptBtn.getTag(R.id.btn_accept_bg) as CharSequence)
                (helper.getView<View>(R.id.btn_accept_bg) as Button).setBackground(context.resources.getDrawable(R.drawable.system_auth_btn_bg))
                (helper.getView<View>(R.id.btn_accept_bg) as Button).setTextColor(context.resources.getColor(R.color.white))
            }

            // Asks for confirmation, deletes the request, then rebuilds every group through
            // initData. Returning true consumes the long press.
            helper.getView<View>(R.id.ll_alarm_main).onLongClick {
                showSuperDialog("提示", "是否删除" + item.user_name + "的请求", {
                    systemMode?.deleteAuthApply(item)
                    initData()
                })
                true
            }

            helper.getView<View>(R.id.btn_accept_bg).onClick {
                if (item.isAccept) {

                } else {
                    //允许授权
                    if (item.dev_mac != "" && item.dev_name != "") {
                        shareCam(item)
                    } else {
                        SystemActivity.skip.gwAuthorizationSet(baseActivity!!, item, SystemGwSetAuthFragment.mode.GW_AUTH_MODE_APPLY)
                        // Clearing first keeps repeated taps from stacking several subscribers on
                        // the same channel.
                        rxManage.clear("action_system_allow_auth")
                        rxManage.on("action_system_allow_auth") { o ->
                            if (o is String) {
                                rxManage.clear("action_system_allow_auth")
                            }
                            if (o is Intent) {
                                // The level (default 0) and time from the Intent are only logged
                                // here. The item is marked accepted, saved and redrawn, and the
                                // subscription is dropped so it fires once.
                                val lev = o.getIntExtra("Auth_lev", 0)
                                val time = o.getStringExtra("Auth_time")
                                Logger.i("AuthApply:$lev $time")
                                item.isAccept = true
                                systemMode?.saveAuthApply(item)
                                adapter?.notifyDataSetChanged()
                                rxManage.clear("action_system_allow_auth")
                            }
                        }
                    }
                }
            }

        }

        /**
         * Loads the icon with a placeholder while loading, the launcher icon on error and a
         * rounded transform, without fade animation.
         */
        fun setImage(id: String?, imageView: ImageView) {
            Glide.with(context).load(id).placeholder(R.drawable.system_icon_defaul)
                    .error(R.mipmap.ic_launcher)
                    .transform(GlideRoundTransform(context, 90))
                    .dontAnimate().into(imageView)
        }

        fun shareCam(item: AuthApply) {
            // Integer.parseInt throws NumberFormatException if dev_id is not a decimal number.
            XmMonitorViewMode.getInstance(BaseApplication.getInstance()).xmShareDevice(Integer.parseInt(item.dev_id),
                    item.dev_mac, item.userid, SystemGwAuthorizationFragmentAuthApplyShowShareCamClosure(this, item))
        }
    }

    var systemMode: SystemMode? = null
    var deviceMode: DeviceMode? = null
    var user: User? = null
    val authList = mutableListOf<AuthApplyShow>()
    /**
     * One row per date group. The title is the date, and the inner RecyclerView gets the group's
     * height, layout manager and adapter.
     */
    var adapter = object : BaseQuickAdapter<AuthApplyShow, BaseViewHolder>(R.layout.layout_security_alarm_item, authList) {
        override fun convert(helper: BaseViewHolder, item: AuthApplyShow) {
            AutoUtils.autoSize(helper.convertView)
            helper.setText(R.id.tv_device_title, item.date)
            val recycle = helper.getView<RecyclerView>(R.id.rv_item)
            val lp = LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, item.getHeight())
            recycle.layoutParams = lp
            recycle.layoutManager = item.lineLayoutManager!!
            (recycle.itemAnimator as android.support.v7.widget.DefaultItemAnimator).supportsChangeAnimations = false
            // The tag marks a recycled view that already has a divider, so rebinding does not add
            // another.
            if (recycle.getTag(R.id.rv_item) == null) {
                recycle.addItemDecoration(RecycleViewDivider(baseActivity))
                recycle.setTag(R.id.rv_item, true)
            }
            recycle.adapter = item.adapter
        }
    }
    var gw_mac = ""
    /**
     * Shared subscription helper. It is used for the accept result and the onStop events and is
     * cleared in onDestroy.
     */
    val rxManage = RxManage()

    override fun initView() {
        setText("授权列表")
        setRightVisibility(View.GONE)
        rv_list_request.layoutManager = LinearLayoutManager(baseActivity)
        rv_list_request.adapter = adapter
        // systemMode is still null if initViewMode has not run. Then user stays null and the
        // screen closes.
        user = systemMode?.queryUserNow()
        if (user == null) {
            showToast("请先登录")
            close()
            return
        }
        initData()
    }

    override fun updateView() {

    }

    override fun initViewMode() {
        systemMode = SystemMode(baseActivity!!.getContext())
        deviceMode = DeviceMode(baseActivity!!.getContext())
    }

    fun initData() {
        // Empties the groups so that calls after a delete rebuild from scratch.
        authList.removeAll(authList)
        val list = systemMode?.queryAuthApplyList(user!!.userid!!)
        // Grouping below only joins consecutive equal dates, so it depends on this sort placing
        // equal dates together.
        java.util.Collections.sort(list, SystemGwAuthorizationFragmentInitDataClosure)
        Logger.i("auth:$list")
        //按日期分组
        var last = ""
        var auths = mutableListOf<AuthApply>()
        if (list != null) {
            // Starts a new group on each date change. For example, dates A, A, B give [A: 2 items]
            // then [B: 1 item].
            for (a in list) {
                if (last != a.date) {
                    if (auths.isNotEmpty()) {
                        val aps = AuthApplyShow(auths, baseActivity!!.getContext(), last)
                        authList.add(aps)
                    }
                    last = a.date
                    auths = mutableListOf()
                }
                auths.add(a)
            }
        }
        // The loop emits a group only when the date changes, so the last group is added here.
        if (auths.isNotEmpty()) {
            val aps = AuthApplyShow(auths, baseActivity!!.getContext(), last)
            authList.add(aps)
        }
        // With no groups, a placeholder view with an image and text is set as the adapter's empty
        // view.
        if (authList.isEmpty()) {
            val inflater = context.layoutInflater
            val noDataView = inflater.inflate(R.layout.layout_no_data, null, false)
            val text = noDataView.findViewById(R.id.tv_no_data_text) as TextView
            val iv_no_data = noDataView.findViewById(R.id.iv_no_data) as ImageView
            Glide.with(baseActivity)
                    .load(R.drawable.iv_empty_no_add)
                    .dontAnimate()
                    .into(iv_no_data)
            text.text = "暂时没有申请权限"
            noDataView.setOnClickListener(SystemGwAuthorizationFragmentInitDataClosure3)
            adapter.emptyView = noDataView
        }
        adapter.notifyDataSetChanged()

    }

    override fun onStop() {
        super.onStop()
        // Resets the stored request count for this user to 0, then posts updates so other screens
        // refresh.
        val setting = Setting(baseActivity, "ZiWuXianSmart2")
        if (user != null) {
            setting.saveInt("system_auth_num:" + user!!.userid, 0)
        }
        rxManage.post("action_system_main_update", "")
        rxManage.post("main_activity", "")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops all remaining subscriptions, including a pending accept wait.
        rxManage.clear()
    }
}
