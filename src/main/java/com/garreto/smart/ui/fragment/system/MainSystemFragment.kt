/*
 * Drives the account and system settings screen: each row's click either opens a page through
 * SystemActivity.skip or shows a toast, and the gateway actions depend on whether a current
 * gateway exists and on its lev. initViewMode creates systemMode and deviceMode, which the click
 * handlers and refreshData read through safe calls, so while they are null those reads do nothing.
 * updateView subscribes to the "action_system_main_update" event through rxManage and refreshes at
 * once, but both refreshes run only while isShow is true. refreshData fills the avatar, name,
 * badges, role and gateway name from the user, the stored settings and deviceMode.gwNow. onDestroy
 * clears every rxManage subscription.
 */
package com.garreto.smart.ui.fragment.system

import android.databinding.ViewDataBinding
import android.support.v4.app.FragmentActivity
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.kyleduo.switchbutton.SwitchButton
import com.garreto.smart.app.BaseApplication
import com.garreto.smart.app.Setting
import com.garreto.smart.base.BaseFragment
import com.garreto.smart.base.entity.User
import com.garreto.smart.base.utils.RxManage
import com.garreto.smart.mode.DeviceMode
import com.garreto.smart.mode.SystemMode
import com.garreto.smart.ui.activity.SystemActivity
import com.garreto.smart.ui.custom.CircleImageView
import com.garreto.smart.ui.viewmode.nordaren.XmMonitorViewMode
import com.lorrevio.c2.R

import org.jetbrains.anko.onClick

import rx.functions.Action1

class MainSystemFragment : BaseFragment<ViewDataBinding>() {
    /**
     * Assigned only in initViewMode; until then every handler that reads these through ?. silently
     * does nothing.
     */
    var systemMode: SystemMode? = null
    var deviceMode: DeviceMode? = null
    /**
     * Holds subscriptions keyed by event name; cleared per key in updateView and fully in
     * onDestroy.
     */
    var rxManage = RxManage()

    var user: User? = null
    var setting: Setting? = null

    override fun layoutRes(): Int = com.ziwuxian.c2.R.layout.fragment_system

    override fun initView() {
        // Snapshot only; updateView queries the user again before each refresh.
        user = systemMode?.queryUserNow()
        // refreshData reads the per-user auth count and the app update flag from this store.
        setting = Setting(baseActivity!!.getContext(), "ZiWuXianSmart2")

        var tv_exit=view!!.findViewById<TextView>(R.id.tv_exit)
        tv_exit.onClick {
            // Logout on the XmMonitorViewMode singleton happens first; if no Exit listener is set,
            // only the logout runs.
            XmMonitorViewMode.getInstance(BaseApplication.getInstance()).xmLogout()
            exit?.onExit()
        }
        var iv_user_icon=view!!.findViewById<CircleImageView>(R.id.iv_user_icon)
        iv_user_icon.onClick { baseActivity?.apply { SystemActivity.skip.userInfo(this) } }
        var ll_gw_list=view!!.findViewById<LinearLayout>(R.id.ll_gw_list)
        ll_gw_list.onClick { baseActivity?.apply { SystemActivity.skip.gwList(this) } }
        var ll_switch_auth=view!!.findViewById<LinearLayout>(R.id.ll_switch_auth)
        ll_switch_auth.onClick {
            // Opening the switch-auth QR page needs a current gateway whose lev is 0; for example,
            // lev 2 gets the second toast instead.
            if (deviceMode?.gwNow == null) {
                showToast("请先添加智能控制器")
            } else if (deviceMode?.gwNow!!.lev != 0) {
                showToast("权限不足")
            } else {
                baseActivity?.apply { SystemActivity.skip.gwSwitchAuthQr(this) }
            }
        }
        var ll_gw_manager=view!!.findViewById<LinearLayout>(R.id.ll_gw_manager)
        ll_gw_manager.onClick {
            // Unlike the switch-auth row, this row checks only that a gateway exists, not its lev.
            if (deviceMode?.gwNow == null) {
                showToast("请先添加智能控制器")
            } else {
                SystemActivity.skip.gwAuthManager(baseActivity!!)
            }
        }
        var ll_service=view!!.findViewById<LinearLayout>(R.id.ll_service)
        ll_service.onClick {
        }
        var ll_about=view!!.findViewById<LinearLayout>(R.id.ll_about)
        ll_about.onClick {
            SystemActivity.skip.about(baseActivity!!)
        }
        var ll_guide=view!!.findViewById<LinearLayout>(R.id.ll_guide)
        ll_guide.onClick {
        }
        var ll_account=view!!.findViewById<LinearLayout>(R.id.ll_account)
        ll_account.onClick {
            SystemActivity.skip.info(baseActivity!!)
        }
        var ll_authority=view!!.findViewById<LinearLayout>(R.id.ll_authority)
        ll_authority.onClick {
            SystemActivity.skip.gwAuthorization(baseActivity!!.getContext())
        }
        var iv_qr=view!!.findViewById<ImageView>(R.id.iv_qr)
        iv_qr.onClick {
            // Same rule as the switch-auth row with the branches in the other order: no gateway
            // shows the first toast, lev 0 opens the authorization QR page, and any other lev
            // shows the permission toast.
            if (deviceMode?.gwNow == null) {
                showToast("请先添加智能控制器")
            } else if (deviceMode!!.gwNow?.lev == 0) {
                SystemActivity.skip.gwAuthorizationQr(baseActivity!!.getContext())
            } else {
                showToast("权限不足")
            }
        }
        var ll_gw_info=view!!.findViewById<LinearLayout>(R.id.ll_gw_info)
        ll_gw_info.onClick {
        }

        if (systemMode != null) {
            // The initial state is set with setCheckedNoEvent, so loading it does not count as a
            // user change; the listener is attached only afterwards.
            val b = systemMode!!.isOpenDeviceHint
            view!!.findViewById<SwitchButton>(R.id.sw_system_control_raw).setCheckedNoEvent(b)
        }
        view!!.findViewById<SwitchButton>(R.id.sw_system_control_raw)
                .setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {

            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                if (systemMode != null) {
                    // Writes the new checked state back to systemMode; it is dropped when
                    // systemMode is null.
                    systemMode!!.setCloseDeviceHint(isChecked)
                }
            }
        })
    }

    override fun initViewMode() {
        // Both modes are built from the host activity, so baseActivity must already be set or the
        // !! throws.
        systemMode = SystemMode(baseActivity!!)
        deviceMode = DeviceMode(baseActivity!!)
    }

    override fun updateView() {
        // Clearing the key first keeps repeated updateView calls from stacking several
        // subscriptions that would each refresh the screen.
        rxManage.clear("action_system_main_update")
        rxManage.on("action_system_main_update", object : Action1<Any> {

            override fun call(o: Any?) {
                // Events that arrive while the fragment is hidden are dropped, not queued; the
                // screen catches up on the next event or updateView call made while it is shown.
                if (isShow) {
                    user = systemMode?.queryUserNow()
                    if (user != null) {
                        refreshData(user as User)
                    }
                }
            }
        })
        if (isShow) {
            user = systemMode?.queryUserNow()
            if (user != null) {
                refreshData(user!!)
            }
        }
    }

    fun refreshData(user: User) {
        //        user_icon和用户信息
        Glide.with(baseActivity as FragmentActivity?).load(user.user_icon).skipMemoryCache(false)
                .placeholder(com.ziwuxian.c2.R.drawable.system_icon_defaul).error(com.ziwuxian.c2.R.drawable.system_icon_defaul).into(object : SimpleTarget<GlideDrawable>() {

            override fun onResourceReady(resource: GlideDrawable, glideAnimation: GlideAnimation<in GlideDrawable>) {
                view?.findViewById<CircleImageView>(R.id.iv_user_icon)?.setImageDrawable(resource)
            }
        })
        //        user_name用户名
        var tv_user_name=view!!.findViewById<TextView>(R.id.tv_user_name)
        tv_user_name.text=user.user_name
        // The key is per user, e.g. userid 42 reads "system_auth_num:42"; -1 or 0 hides the badge,
        // 3 shows "3", and a null result (no setting) leaves the badge as it was.
        val authNum = setting?.loadInt("system_auth_num:" + user.userid)
        if (authNum != null) {
            if (authNum == -1 || authNum == 0) {
                var tv_auth_remind=view!!.findViewById<TextView>(R.id.tv_auth_remind)
                tv_auth_remind.visibility=View.GONE
            } else {
                var tv_auth_remind=view!!.findViewById<TextView>(R.id.tv_auth_remind)
                tv_auth_remind.text=""+authNum
                var tv_auth_remind_=view!!.findViewById<TextView>(R.id.tv_auth_remind)
                tv_auth_remind_.visibility=View.VISIBLE
            }
        }
        val isUpdate = setting?.loadBoolean("app_is_update")
        // A null or false flag hides the about badge; only a stored true shows it.
        if (isUpdate != null && isUpdate) {
            var about_notify_view=view!!.findViewById<TextView>(R.id.tv_about_remind)
            if (about_notify_view != null) {
                about_notify_view.visibility=View.VISIBLE
            }
        } else {
            var about_notify_view=view!!.findViewById<TextView>(R.id.tv_about_remind)
            if (about_notify_view != null) {
                about_notify_view.visibility=View.GONE
            }
        }
        // Without a current gateway MAC, both the gateway name and the role text are cleared.
        if (deviceMode?.gwNow?.gw_mac == null) {
            var tv_gw_name=view!!.findViewById<TextView>(R.id.tv_gw_name)
            tv_gw_name.text=""
            var tv_user_type=view!!.findViewById<TextView>(R.id.tv_user_type)
            tv_user_type.text=""
        } else {
            // lev 0 to 3 each map to their own role label; any other value, null included, falls
            // to the else label.
            when (deviceMode?.gwNow?.lev) {
                0 -> {
                    var tv_user_type=view!!.findViewById<TextView>(R.id.tv_user_type)
                    tv_user_type.text="超级管理员"
                }
                1 -> {
                    var tv_user_type=view!!.findViewById<TextView>(R.id.tv_user_type)
                    tv_user_type.text="高级管理员"
                }
                2 -> {
                    var tv_user_type=view!!.findViewById<TextView>(R.id.tv_user_type)
                    tv_user_type.text="一般管理员"
                }
                3 -> {
                    var tv_user_type=view!!.findViewById<TextView>(R.id.tv_user_type)
                    tv_user_type.text="普通用户"
                }
                else -> {
                    var tv_user_type=view!!.findViewById<TextView>(R.id.tv_user_type)
                    tv_user_type.text="体验用户"
                }
            }
            var tv_gw_name=view!!.findViewById<TextView>(R.id.tv_gw_name)
            tv_gw_name.text=deviceMode?.gwNow?.gw_name
        }
    }

    /**
     * Set by the host; called from the exit row after the logout.
     */
    interface Exit {
        fun onExit()
    }

    var exit: Exit?=null
    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        // Removes every subscription so later update events no longer reach this destroyed
        // fragment.
        rxManage.clear()
        super.onDestroy()
    }
}
