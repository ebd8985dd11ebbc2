/*
 * Shows the users who have access to the current gateway in a list and lets a level-0 user remove
 * another user's access with a long press. initViewMode must run before initView, because initView
 * reads the gateway and logged-in user from the two modes it creates. getData fetches the admin
 * list, and initData copies it into the shared list that backs the adapter. After a successful
 * delete, the list is reloaded.
 */
package com.garreto.smart.ui.fragment.system

import android.databinding.ViewDataBinding
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.LinearLayout
import com.garreto.smart.base.TitleFragment
import com.garreto.smart.base.adapter.BaseQuickAdapter
import com.garreto.smart.base.adapter.BaseViewHolder
import com.garreto.smart.base.entity.GwInfo
import com.garreto.smart.base.entity.GwSwitchAuth
import com.garreto.smart.base.entity.User
import com.garreto.smart.base.utils.Logger
import com.garreto.smart.mode.DeviceMode
import com.garreto.smart.mode.SystemMode
import com.garreto.smart.ui.custom.DividerDecoration
import com.ziwuxian.c2.R
import kotlinx.android.synthetic.main.system_gw_auth_manager.*
import org.jetbrains.anko.onLongClick

class SystemGwAuthManager:TitleFragment<ViewDataBinding>() {

    var deviceMode: DeviceMode?=null
    var systemMode: SystemMode?=null

    var gw_mac: GwInfo?=null
    var user: User?=null
    /**
     * Backing list handed to the adapter below; initData changes it in place, so assigning a new
     * list here would leave the adapter showing the old one.
     */
    var list:MutableList<GwSwitchAuth>  = ArrayList()
    override fun layoutRes(): Int {
        return R.layout.system_gw_auth_manager
    }

    override fun initView() {
        setText("控制器权限管理")
        setRightVisibility(View.GONE)
        // A null here covers both a missing deviceMode and no current gateway; either way the
        // fragment closes before any request is made.
        gw_mac = deviceMode?.gwNow
        if (this.gw_mac == null) {
            showToast("打开失败")
            close()
            return
        }
        // The logged-in user supplies the caller's userid and user_type for the delete request.
        this.user = systemMode?.queryUserNow()
        if (this.user==null) {
            showToast("请先登录")
            close()
            return
        }
        initAdapter();
        // True means a failed first load also closes the fragment, since an empty screen would be
        // of no use.
        getData(true)

    }

    override fun initViewMode() {
        systemMode= SystemMode(baseActivity!!)
        deviceMode=DeviceMode(baseActivity!!)
    }

    override fun updateView() {

    }

    fun initAdapter(){
        rv_list.addItemDecoration(DividerDecoration(baseActivity))
        rv_list.layoutManager = LinearLayoutManager(baseActivity)
        rv_list.adapter=adapter
    }

    /**
     * Property initializers run in declaration order, so list is already set when this adapter
     * captures it.
     */
    var adapter:BaseQuickAdapter<GwSwitchAuth,BaseViewHolder> =object :BaseQuickAdapter<GwSwitchAuth,BaseViewHolder>(R.layout.layout_nv_camera_admin_item,list){
        override fun convert(helper: BaseViewHolder, item: GwSwitchAuth) {
            helper.setText(R.id.tv_user_name,item.user_name)
            helper.setText(R.id.tv_user_id,item.user_type)
            // Levels 0 to 3 each get their own label; any other value, such as 4 or -1, falls to
            // the last label.
            when(item.lev){
                0->{
                    helper.setText(R.id.tv_user_info,"超级管理员")
                }
                1->{
                    helper.setText(R.id.tv_user_info,"高级管理员")
                }
                2->{
                    helper.setText(R.id.tv_user_info,"一般管理员")
                }
                3->{
                    helper.setText(R.id.tv_user_info,"普通用户")
                }
                else->{
                    helper.setText(R.id.tv_user_info,"体验用户")
                }
            }
            val ll_admin_item=helper.getView<LinearLayout>(R.id.ll_admin_item)
            // Long press offers to remove this user's access; only a level-0 user may do so
            ll_admin_item.onLongClick {
                // The check reads the current user's level on the gateway (gw_mac.lev), not the
                // level of the row being pressed; returning true consumes the long press.
                if (gw_mac!!.lev!=0) {
                    showToast("权限不足")
                    return@onLongClick true
                }
                showSuperDialog("提示","是否继续删除"+item.user_name+"权限",object :View.OnClickListener{
                    override fun onClick(v: View?) {
                       // The target is named by the row's userid, user_type and dev_mac, and the
                       // caller by the logged-in user's ids.
                       deviceMode?.apply { delGwAdmin(item.userid,item.user_type,item.dev_mac,user!!.userid!!,user!!.user_type!!)
                        ?.subscribe({
                                   r->
                               Logger.e("delGwAdmin:"+r)
                               if (r.retcode==0) {
                                   showToast("删除权限成功")
                                   // Reloads with false, so if the refresh fails after a delete
                                   // the screen stays open.
                                   getData(false)
                               }else{
                                   showSuperDialog("提示",r.retmsg,object :View.OnClickListener{
                                       override fun onClick(v: View?) {

                                       }

                                   })
                               }

                               },{e->
                               showToast("请求失败，请稍后再试")
                               Logger.e("delGwAdmin:"+e)
                           })
                        }
                    }
                })
                return@onLongClick true
            }

        }

    }

    fun getData(isClose:Boolean){
        deviceMode?.apply { gwAdmin(gw_mac!!.gw_mac!!)?.subscribe ({r ->
            Logger.i("gwAdmin:"+r)
            if (r.retcode==0) {
                 Logger.i("gwAdmin:initData")
                initData(r.data)
            }else{
                // A nonzero retcode shows the server message, and the fragment closes on confirm
                // only when isClose is true.
                showSuperDialog("提示",r.retmsg,object :View.OnClickListener{
                    override fun onClick(v: View?) {
                        if (isClose) {
                            close()
                        }
                    }

                })
            }
        },{e->
            Logger.e("gwAdmin:"+e)
            showToast("请求超时")
            if (isClose) {
                close()
            }

        })}
    }

    fun initData(GwSwitchAuths: List<GwSwitchAuth>) {
        // Empties the list in place; an empty response therefore leaves an empty list rather than
        // the stale rows.
        list.removeAll(list)
        if (!GwSwitchAuths.isEmpty()) {
            list.addAll(GwSwitchAuths)
        }
       // Redraws every row, because the contents were replaced wholesale.
       adapter.notifyDataSetChanged()
    }


}
