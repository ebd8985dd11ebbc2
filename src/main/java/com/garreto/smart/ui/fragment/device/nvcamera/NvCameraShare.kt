/*
 * Lists the users who hold rights on one camera and lets a super admin remove them. initView reads
 * the camera from the hosting activity's intent as JSON and the current user from systemMode, then
 * sets up the adapter and loads the list. If initViewMode has not yet created systemMode, user
 * stays null and the page closes at once. getData refills the shared list in place and refreshes
 * the adapter, and delAdmin reloads through getData after a successful delete. Only the list
 * request is kept in request, and it is cancelled by the next load or by onDestroy.
 */
package com.garreto.smart.ui.fragment.device.nvcamera

import android.databinding.ViewDataBinding
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import com.garreto.smart.base.TitleFragment
import com.garreto.smart.base.adapter.BaseQuickAdapter
import com.garreto.smart.base.adapter.BaseViewHolder
import com.garreto.smart.base.entity.DeviceCamera
import com.garreto.smart.base.entity.User
import com.garreto.smart.base.utils.CommonUtils
import com.garreto.smart.base.utils.Logger
import com.garreto.smart.mode.DeviceMode
import com.garreto.smart.mode.SystemMode
import com.garreto.smart.ui.activity.NvCameraActivity
import com.garreto.smart.ui.custom.DividerDecoration
import com.ziwuxian.c2.R
import org.jetbrains.anko.onClick
import org.jetbrains.anko.onLongClick
import rx.Subscription

/**
 * 摇头机分享管理：列出摄像机的授权用户（camAdminList），长按删除一个（delCamAdmin，仅超级管理员），
 * 点“分享”进入二维码授权页（NvCameraShareQr）。
 */
class NvCameraShare : TitleFragment<ViewDataBinding>() {
    var deviceMode: DeviceMode? = null
    var systemMode: SystemMode? = null
    var user: User? = null
    var deviceCamera: DeviceCamera? = null
    /**
     * The adapter below is created with this same list object during construction, after this line
     * runs. Refill it in place; reassigning it would leave the adapter showing the old list.
     */
    var list: MutableList<DeviceCamera> = ArrayList()
    var request: Subscription? = null

    override fun layoutRes(): Int {
        return R.layout.fragment_nv_camera_share
    }

    override fun initView() {
        setText("权限管理")
        setRightVisibility(View.GONE)
        user = systemMode?.queryUserNow()
        // Parsed from the intent extra NvCameraActivityCamera. The same object is serialized back
        // to JSON when the user opens the QR share page.
        deviceCamera = CommonUtils.getGson().fromJson(baseActivity!!.intent.getStringExtra("NvCameraActivityCamera"), DeviceCamera::class.java)
        if (deviceCamera == null || user == null) {
            showToast("打开失败")
            close()
            return
        }
        initAdapter()
        getData(true)
        view!!.findViewById<LinearLayout>(R.id.ll_share).onClick {
            NvCameraActivity.skip.shareQr(baseActivity!!, CommonUtils.getGson().toJson(deviceCamera))
        }
    }

    override fun initViewMode() {
        systemMode = SystemMode(baseActivity!!)
        deviceMode = DeviceMode(baseActivity!!)
    }

    override fun updateView() {
    }

    val adapter: BaseQuickAdapter<DeviceCamera, BaseViewHolder> = object : BaseQuickAdapter<DeviceCamera, BaseViewHolder>(R.layout.layout_nv_camera_admin_item, list) {
        override fun convert(helper: BaseViewHolder, item: DeviceCamera) {
            helper.setText(R.id.tv_user_name, item.user_name)
            helper.setText(R.id.tv_user_id, item.user_type)
            // lev 0 to 3 map to the four named levels, and any other value shows as trial user.
            when (item.lev) {
                0 -> helper.setText(R.id.tv_user_info, "超级管理员")
                1 -> helper.setText(R.id.tv_user_info, "高级管理员")
                2 -> helper.setText(R.id.tv_user_info, "一般管理员")
                3 -> helper.setText(R.id.tv_user_info, "普通用户")
                else -> helper.setText(R.id.tv_user_info, "体验用户")
            }
            // 长按询问是否删除该用户的权限；只有超级管理员可以删除
            helper.getView<LinearLayout>(R.id.ll_admin_item).onLongClick {
                // Checks the current user's level on this camera, not the level of the
                // long-pressed entry, and refuses anything but 0. Returning true consumes the long
                // press in both cases.
                if (deviceCamera!!.lev != 0) {
                    showToast("权限不足")
                    return@onLongClick true
                }
                showSuperDialog("提示", "是否继续删除" + item.user_name + "权限", object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        delAdmin(item)
                    }
                })
                true
            }
        }
    }

    fun initAdapter() {
        val rv = view!!.findViewById<RecyclerView>(R.id.rv_nv_mgt)
        rv.addItemDecoration(DividerDecoration(baseActivity))
        rv.layoutManager = LinearLayoutManager(baseActivity)
        rv.adapter = adapter
    }

    /**
     * isClose is true only for the first load from initView. A failed first load therefore closes
     * the page, while a failed reload after a delete leaves it open.
     */
    fun getData(isClose: Boolean) {
        showProgress()
        // Cancels a list request that is still running, so only the latest response fills the
        // list.
        request?.unsubscribe()
        request = deviceMode!!.camAdminList(deviceCamera!!.dev_mac, deviceCamera!!.dev_type).subscribe({ r ->
            hideProgress()
            Logger.i("camAdminList:" + r)
            if (r.retcode == 0) {
                // On success the list is replaced, not merged, and a null data field leaves it
                // empty.
                list.clear()
                if (r.data != null) {
                    list.addAll(r.data)
                }
                adapter.notifyDataSetChanged()
            } else {
                showSuperDialog("提示", r.retmsg, object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        if (isClose) {
                            close()
                        }
                    }
                })
            }
        }, { e ->
            hideProgress()
            Logger.e("camAdminList:" + e)
            // Every error, not only a timeout, shows the timeout toast.
            showToast("请求超时")
            if (isClose) {
                close()
            }
        })
    }

    fun delAdmin(item: DeviceCamera) {
        // The request is built from the caller's own userid and user_type, the camera's dev_mac
        // and dev_type, and the target entry's userid and user_type.
        deviceMode!!.delCamAdmin(user!!.userid!!, user!!.user_type!!, deviceCamera!!.dev_mac, deviceCamera!!.dev_type, item.userid, item.user_type)
                .subscribe({ r ->
                    Logger.e("delCamAdmin:" + r)
                    if (r.retcode == 0) {
                        showToast("删除权限成功")
                        // Reloads with isClose false, so a failed refresh keeps the page open.
                        getData(false)
                    } else {
                        showSuperDialog("提示", r.retmsg, object : View.OnClickListener {
                            override fun onClick(v: View?) {
                            }
                        })
                    }
                }, { e ->
                    showToast("请求失败，请稍后再试")
                    Logger.e("delCamAdmin:" + e)
                })
    }

    override fun onDestroy() {
        request?.unsubscribe()
        super.onDestroy()
    }
}
