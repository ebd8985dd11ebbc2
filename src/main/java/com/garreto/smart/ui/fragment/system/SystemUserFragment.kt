/*
 * Shows the logged-in user's avatar, name and role on the current controller, and opens the
 * authority-transfer QR screen only when that controller's level is 0. initViewMode builds the
 * mode objects that initView reads. A missing user closes the fragment, while a missing controller
 * just shows a placeholder role.
 */
package com.garreto.smart.ui.fragment.system

import android.content.Context
import android.databinding.ViewDataBinding
import android.support.v4.app.FragmentActivity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.garreto.smart.base.TitleFragment
import com.garreto.smart.base.entity.GwInfo
import com.garreto.smart.base.entity.User
import com.garreto.smart.mode.DeviceMode
import com.garreto.smart.mode.SystemMode
import com.garreto.smart.ui.activity.SystemActivity
import com.garreto.smart.ui.custom.GlideRoundTransform

import org.jetbrains.anko.onClick

class SystemUserFragment : TitleFragment<ViewDataBinding>() {
    var systemMode: SystemMode? = null
    var deviceMode: DeviceMode? = null
    var user: User? = null
    override fun layoutRes(): Int {
        return com.ziwuxian.c2.R.layout.fragment_system_user
    }

    override fun initView() {
        setText("个人信息")
        setRightVisibility(View.GONE)
        user = systemMode?.queryUserNow()
        if (user == null) {
            showToast("请先登录")
            close()
            return
        }
        // The avatar gets a rounded transform of 90 and uses the same default drawable while
        // loading and on error.
        Glide.with(baseActivity as FragmentActivity)
                .load(user!!.user_icon)
                .transform(GlideRoundTransform(baseActivity as Context, 90) as BitmapTransformation)
                .placeholder(com.ziwuxian.c2.R.drawable.system_icon_defaul) //设置占位图
                .error(com.ziwuxian.c2.R.drawable.system_icon_defaul).into(view!!.findViewById<ImageView>(com.lorrevio.c2.R.id.iv_icon))
        view!!.findViewById<TextView>(com.lorrevio.c2.R.id.tv_user_name).text = user!!.user_name
        val gw = deviceMode?.gwNow
        if (gw == null) {
            view!!.findViewById<TextView>(com.lorrevio.c2.R.id.tv_gw_lv).text = "暂无"
        } else {
            // Levels 0 to 3 each get their own role label; any other value, such as -1 or 5, falls
            // to the last label.
            when (gw.lev) {
                0 -> view!!.findViewById<TextView>(com.lorrevio.c2.R.id.tv_gw_lv).text = "超级管理员"
                1 -> view!!.findViewById<TextView>(com.lorrevio.c2.R.id.tv_gw_lv).text = "高级管理员"
                2 -> view!!.findViewById<TextView>(com.lorrevio.c2.R.id.tv_gw_lv).text = "一般管理员"
                3 -> view!!.findViewById<TextView>(com.lorrevio.c2.R.id.tv_gw_lv).text = "普通用户"
                else -> view!!.findViewById<TextView>(com.lorrevio.c2.R.id.tv_gw_lv).text = "体验用户"
            }

        }
        view!!.findViewById<LinearLayout>(com.lorrevio.c2.R.id.ll_account_changecontact).onClick {
            // The controller is read again at click time rather than reusing gw from above, so one
            // added or switched after the view was built is the one checked.
            if (deviceMode?.gwNow == null) {
                showToast("请先添加智能控制器")
            } else {
                var gwInfo: GwInfo? = null
                // Copying into a local gives the !! below a single snapshot to test.
                deviceMode?.gwNow?.let { gwInfo = it }
                // Only level 0 may open the transfer QR; every other level just gets a toast.
                if (gwInfo!!.lev != 0) {
                    showToast("权限不足")
                } else {
                    SystemActivity.skip.gwAuthorizationQr(baseActivity!!.getContext())
                }

            }
        }
    }

    override fun initViewMode() {
        systemMode = SystemMode(baseActivity!!)
        deviceMode = DeviceMode(baseActivity!!)
    }

    override fun updateView() {
    }
}
