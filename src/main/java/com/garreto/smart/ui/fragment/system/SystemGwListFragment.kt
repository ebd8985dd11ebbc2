/*
 * Lists the signed-in user's smart controllers and lets the user rename them. initViewMode builds
 * the SystemMode and DeviceMode helpers and binds the adapter. initView then reads the user and
 * the current controller's MAC and calls initData, which fetches the list through deviceMode. The
 * adapter and initData(list) share the same gwList object, and gw_mac marks which row is the
 * current controller. Renaming runs showMode, then mode, then modGw, and reloads the list
 * afterwards.
 */
package com.garreto.smart.ui.fragment.system

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.garreto.smart.base.TitleFragment
import com.garreto.smart.base.adapter.BaseQuickAdapter
import com.garreto.smart.base.adapter.BaseViewHolder
import com.garreto.smart.base.entity.BaseRespone
import com.garreto.smart.base.entity.GwAddr
import com.garreto.smart.base.entity.GwInfo
import com.garreto.smart.base.entity.User
import com.garreto.smart.base.utils.Logger
import com.garreto.smart.base.utils.RxManage
import com.garreto.smart.mode.DeviceMode
import com.garreto.smart.mode.SystemMode
import com.garreto.smart.ui.activity.ScanActivity
import com.garreto.smart.ui.custom.DividerDecoration
import com.garreto.smart.ui.custom.dialog.CommonDialog
import com.lorrevio.c2.databinding.FragmentSystemGwlistBinding
import com.ziwuxian.c2.R
import org.jetbrains.anko.layoutInflater
import rx.functions.Action1

/**
 * @Description:系统页面控制器列表
 */
class SystemGwListFragment : TitleFragment<FragmentSystemGwlistBinding>() {
    var systemMode: SystemMode? = null
    var deviceMode: DeviceMode? = null
    var user: User? = null
    /**
     * Stays empty when deviceMode has no current controller; row clicks, renaming and deletion
     * compare against it.
     */
    var gw_mac: String = ""    //当前的控制器
    //当前的控制器列表
    var gwList: MutableList<GwInfo> = ArrayList<GwInfo>()

    override fun layoutRes(): Int {
        return R.layout.fragment_system_gwlist
    }

    override fun initView() {
        setText("切换控制器")
        setRightVisibility(View.GONE)
        // If systemMode is still null here, queryUserNow is never called, user stays null, and the
        // fragment shows the login toast and closes.
        user = systemMode?.queryUserNow()
        if (user == null) {
            showToast("请先登录")
            close()
            return
        }
        deviceMode?.getGwNow()?.gw_mac?.let {
            gw_mac = it
        }
        Logger.i("SystemGwListFragment:"+gw_mac)
        initData()
    }


    fun initData() {
        showProgress(false)
        // Reached only with a non-null user, but the !! on userid or user_type throws if either is
        // null. On error the progress is hidden and the fragment closes.
        deviceMode?.gwList(user!!.userid!!, user!!.user_type!!)?.subscribe(SystemGwListFragmentInitDataClosure(this), Action1<Throwable> { e ->
            hideProgress()
            showToast("控制器列表失败，请稍后再试")
            Logger.e("gwList:" + e)
            close()
        })

    }

    fun showMode(gw_mac: String) {
        val mDialog = CommonDialog(baseActivity, R.layout.layout_dialog_input)
        val input = mDialog.content
        val editText = input.findViewById(R.id.et_input) as EditText
        mDialog.setView(input)
        mDialog.setTitleText("输入智能控制器的名字")
        mDialog.setOnCancelImageView(SystemGwListFragmentShowModeClosure)
        mDialog.setOnSureButton(View.OnClickListener {
            val str = editText.text.toString().trim()
            // Names that are empty after trimming send nothing.
            if (str != "") {
                mode(str, gw_mac)
            }
        })
        mDialog.show()
    }

    fun mode(name: String, gw_mac: String) {
        // A response whose data is null counts as a failure, whatever its other fields hold.
        deviceMode?.modGw(user!!.userid!!, user!!.user_type!!, gw_mac, name)?.subscribe(Action1<BaseRespone<GwAddr>> { res ->
            if (res.data == null) {
                showToast("修改失败，请稍后再试")
                Logger.e("modGw:" + res)
                return@Action1
            }
            showToast("修改成功")
            initData()
            // The parameter gw_mac shadows the field, so this checks whether the renamed
            // controller is the current one. Only then is the stored current controller rewritten
            // with the new name and the response's server address and port, and the update event
            // posted.
            if (gw_mac == this.gw_mac) {
                deviceMode?.saveGwNow(gw_mac, name, -1, res.data.svr_addr, res.data.app_port)
                RxManage().post("action_system_main_update", "")
            }
            Logger.i("modGw:" + res)
        }, SystemGwListFragmentModeClosure2)
    }

    /**
     * Built around the gwList object itself, so that list must be changed in place, never
     * reassigned, for the adapter to see new data.
     */
    var adapter: BaseQuickAdapter<GwInfo, BaseViewHolder> = SystemGwListFragmentAdapterClosure(this, R.layout.layout_common_item, gwList)
    override fun initViewMode() {
        systemMode = SystemMode(baseActivity!!)
        deviceMode = DeviceMode(baseActivity!!)
        (bind as FragmentSystemGwlistBinding).let {
            it.adapter = adapter
            it.decoration = DividerDecoration(baseActivity)
        }
    }

    override fun updateView() {
    }

    fun initData(gwList: List<GwInfo>) {
        // Removing every element of its own list empties it while keeping the object the adapter
        // holds.
        this.gwList.removeAll(this.gwList)
        this.gwList.addAll(gwList)
        // For an empty result the empty view gets a message and a visible add button that opens
        // the scan screen.
        if (this.gwList.isEmpty()) { //没有数据也要显示文字提示
            val noDataView = context.layoutInflater.inflate(R.layout.layout_no_data, null, false)
            val tv_vip_name = noDataView.findViewById(R.id.tv_no_data_text) as TextView
            tv_vip_name.text = "您还没有添加智能控制器"
            val btn_add = noDataView.findViewById(R.id.btn_add) as Button
            noDataView.setOnClickListener(SystemGwListFragmentInitDataClosure3)
            btn_add.visibility = View.VISIBLE
            btn_add.setOnClickListener {
                ScanActivity.skip.scan(context)
            }
            adapter.emptyView = noDataView
        }
        adapter.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()
    }
}
