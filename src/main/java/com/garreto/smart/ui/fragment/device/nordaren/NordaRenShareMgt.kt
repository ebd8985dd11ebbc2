/*
 * Shows the users a camera is shared with, and lets them be removed or sharing be started.
 * initView reads the camera from the hosting activity's intent, builds the adapter over `list`,
 * and then asks XmMonitorViewMode for the shared users. The answer comes back through
 * NordaRenShareMgtInitDataClosure and its related closures, which refill `list` and call update. A
 * long press on a row deletes that share and, on success, reloads through initData. The adapter
 * and those closures share `list`, so it is changed in place and never replaced.
 */
package com.garreto.smart.ui.fragment.device.nordaren

import android.databinding.ViewDataBinding
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.View.OnClickListener
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.nordaren.core.model.XmErrInfo
import com.nordaren.core.model.XmSharedUserInfo
import com.nordaren.core.sysInterface.OnXmSimpleListener
import com.garreto.smart.app.BaseApplication
import com.garreto.smart.base.TitleFragment
import com.garreto.smart.base.adapter.BaseQuickAdapter
import com.garreto.smart.base.adapter.BaseViewHolder
import com.garreto.smart.base.entity.DeviceCamera
import com.garreto.smart.base.entity.User
import com.garreto.smart.base.utils.CommonUtils
import com.garreto.smart.mode.SystemMode
import com.garreto.smart.ui.activity.NordaRenActivity
import com.garreto.smart.ui.custom.DividerDecoration
import com.garreto.smart.ui.viewmode.nordaren.XmMonitorViewMode
import com.zhy.autolayout.utils.AutoUtils
import com.ziwuxian.c2.R

import org.jetbrains.anko.layoutInflater
import org.jetbrains.anko.onClick
import org.jetbrains.anko.onLongClick

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1

/**
 * 摄像头分享管理页面
 */
class NordaRenShareMgt : TitleFragment<ViewDataBinding>() {
    /**
     * Camera parsed from the intent in initView; later code uses it with `!!`, so it must be set
     * before initAdapter or initData run.
     */
    var deviceCamera : DeviceCamera? = null

    /**
     * The view model is taken from getInstance rather than built here, so the fragment does not
     * create its own.
     */
    internal var xmViewMode: XmMonitorViewMode = XmMonitorViewMode.getInstance(BaseApplication.getInstance())

    var adapter: BaseQuickAdapter<XmSharedUserInfo, BaseViewHolder>? = null

    /**
     * This same instance is handed to the adapter, so the success closure's clear and addAll
     * followed by notifyDataSetChanged update the rows; assigning a new list would leave the
     * adapter on the old one.
     */
    var list: MutableList<XmSharedUserInfo> = mutableListOf()
    internal var systemMode: SystemMode? = null
    /**
     * Set in initViewMode from the stored current user; if it is still null when initView runs,
     * the page closes.
     */
    private var user: User? = null
    override fun initView() {

        // Gson returns null when the extra is missing, which the check below turns into a toast
        // and close.
        deviceCamera = CommonUtils.getGson().fromJson(baseActivity!!.intent.getStringExtra("NordaRenActivityCamera"), DeviceCamera::class.java)
        if(deviceCamera==null||user==null){
            showToast("打开失败")
            close()
            // Returning here skips adapter setup and loading, so nothing later sees a null camera.
            return
        }

        setText("权限管理")
        setRightVisibility(View.GONE)
        initAdapter()
        initData()
       // Tapping the share row passes the current camera to NordaRenActivity.skip.xmShareQr.
       view.findViewById<LinearLayout>(com.lorrevio.c2.R.id.ll_share).onClick {
           deviceCamera?.let {
           NordaRenActivity.skip.xmShareQr(baseActivity!!, it)
           }
       }

    }

    override fun updateView() {}

    fun initAdapter() {
        adapter = object : BaseQuickAdapter<XmSharedUserInfo, BaseViewHolder>(R.layout.layout_nv_camera_admin_item, list) {

            override fun convert(helper: BaseViewHolder?, item: XmSharedUserInfo?) {

                helper?.let {
                    AutoUtils.autoSize(helper.itemView)
                    helper.setText(R.id.tv_user_name, item!!.username)
                    helper.setText(R.id.tv_user_info,"一般管理员")
                    // The id field is cleared on every bind, so a recycled row never shows stale
                    // text.
                    helper.setText(R.id.tv_user_id, "")
                    // 长按条目询问是否删除该用户的分享权限
                    helper.getView<LinearLayout>(R.id.ll_admin_item)?.onLongClick {  v->
                        showSuperDialog("提示", "是否删除"+item!!.username+"权限",OnClickListener{
                            // Deletes the share for this row's userid on the camera whose dev_id
                            // is converted to Int.
                            xmViewMode.xmDeleteShareDevice(deviceCamera!!.dev_id.toInt(),item!!.userid ,object :
                                    OnXmSimpleListener {
                                override fun onSuc() {
                                    // subscribeOn(mainThread) makes the just-emission and its
                                    // Action1 run on the Android main thread, so the toast and
                                    // reload happen there whatever thread the SDK callback used.
                                    Observable.just("更新ui要在主线程执行")
                                            .subscribeOn(AndroidSchedulers.mainThread())
                                            .subscribe(object : Action1<String> {
                                                override fun call(it: String?) {
                                                    showToast("删除成功")
                                                    // Reloading from the server, rather than removing
                                                    // the row locally, keeps the list matched to the
                                                    // device's real share state.
                                                    initData()
                                                }
                                            })
                                }

                                override fun onErr(xmErrInfo: XmErrInfo) {
                                    Observable.just("更新ui要在主线程执行")
                                            .subscribeOn(AndroidSchedulers.mainThread())
                                            .subscribe(object : Action1<String> {
                                                override fun call(it: String?) {
                                                    showSuperDialog("提示", "删除授权失败，请稍后再试",OnClickListener {  })
                                                }
                                            })
                                }
                            })
                        })

                        // Returning true consumes the long press, so no normal click follows it.
                        true
                    }
                }

            }
        }

        view.findViewById<RecyclerView>(com.lorrevio.c2.R.id.rv_nv_mgt).layoutManager = LinearLayoutManager(baseActivity)

        view.findViewById<RecyclerView>(com.lorrevio.c2.R.id.rv_nv_mgt).addItemDecoration(DividerDecoration(baseActivity))
        view.findViewById<RecyclerView>(com.lorrevio.c2.R.id.rv_nv_mgt).adapter = adapter

    }

    fun initData() {
        showProgress(false)
        // The closure holds this fragment, and its follow-up classes here hide the progress and
        // show an error dialog, or replace `list` and call update.
        xmViewMode.xmGetDeviceSharedUsers(deviceCamera!!.dev_id.toInt(), NordaRenShareMgtInitDataClosure(this))
    }

    fun update() {
        // The empty view is set only when there are no shares, and BaseQuickAdapter shows it while
        // its data is empty.
        if (list.isEmpty()) {
            val noDataView = context.layoutInflater.inflate(R.layout.layout_no_data, null, false)
            val text = noDataView.findViewById(R.id.tv_no_data_text) as TextView
            val iv_no_data = noDataView.findViewById(R.id.iv_no_data) as ImageView
            Glide.with(baseActivity).load(R.drawable.iv_empty_no_add).dontAnimate().into(iv_no_data)
            text.text = "暂时没有分享"
            noDataView.setOnClickListener(NordaRenShareMgtUpdateClosure)
            adapter?.setEmptyView(noDataView)
        }
        // Called on every update, so rows refresh whether or not the empty view was just set.
        adapter?.notifyDataSetChanged()
    }

    override fun layoutRes(): Int {
        return R.layout.fragment_nv_camera_share
    }

    override fun initViewMode() {
        // Reads the current user here; initView relies on `user` to decide whether the page can
        // open.
        systemMode = SystemMode(baseActivity!!)
        user=systemMode?.queryUserNow()
    }
}
