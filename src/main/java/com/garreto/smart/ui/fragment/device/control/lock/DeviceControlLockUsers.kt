/*
 * Shows the lock users of the device passed in the host activity's intent and lets the user delete
 * one with a long press. initView reads the device, wraps it in a DeviceControl whose listener
 * handles command replies, builds the list, then fetches the users through deviceMode and hands
 * them to initData. A confirmed long press sends a delete command, sets isRequest and starts a
 * 5-second timer. Whichever comes first, a matching reply or the timer, clears isRequest, so only
 * that outcome shows a result. The users list is the adapter's backing list, so every change must
 * happen on that same instance, followed by a notify call.
 */
package com.garreto.smart.ui.fragment.device.control.lock

import android.databinding.ViewDataBinding
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.garreto.smart.base.TitleFragment
import com.garreto.smart.base.adapter.BaseQuickAdapter
import com.garreto.smart.base.adapter.BaseViewHolder
import com.garreto.smart.base.entity.Cmd
import com.garreto.smart.base.entity.Device
import com.garreto.smart.base.entity.DeviceLockUser
import com.garreto.smart.base.net.CommandUtils
import com.garreto.smart.base.utils.Logger
import com.garreto.smart.base.utils.RxManage
import com.garreto.smart.mode.DeviceControl
import com.garreto.smart.mode.DeviceMode
import com.garreto.smart.ui.custom.DividerDecoration
import com.ziwuxian.c2.R
import com.zhy.autolayout.utils.AutoUtils

import java.util.concurrent.TimeUnit

import org.jetbrains.anko.onLongClick

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers

class DeviceControlLockUsers : TitleFragment<ViewDataBinding>() {
    var deviceMode: DeviceMode? = null

    var users = mutableListOf<DeviceLockUser>()
    var adapter: BaseQuickAdapter<DeviceLockUser, BaseViewHolder>? = null

    var device: Device? = null
    var controlDevice: DeviceControl? = null

    override fun layoutRes(): Int = R.layout.fragment_control_lock_user
    override fun initView() {
        setText("锁用户列表");
        setRightVisibility(View.GONE);
        // The device comes as a Parcelable extra under "DeviceActivity_device"; if it is missing,
        // a toast is shown and nothing else is set up.
        device = baseActivity?.intent?.getParcelableExtra<Device?>("DeviceActivity_device")
        when (device) {
            null -> showToast("打开失败")
            else -> {
                controlDevice = DeviceControl(device!!, RxManage(), "", true)
                controlDevice?.deviceListener = object : DeviceControl.DeviceListener {
                    override fun OnDeviceListener(action: String, obj: Any) {
                        // Only command-execution replies carrying a Cmd are handled; all other
                        // listener events are ignored.
                        if (action == CommandUtils.api.EXE_CMD_RETURN && obj is Cmd) {
                            var cmd = obj as Cmd
                            // Example: pstate "0f0012…00" gives function "0f", uid "0012" and
                            // result code "00", which counts as a successful delete of user
                            // "0012".
                            var pstate = cmd.status!!.pstate!!
                            // pstate: 2-char function code, 4-char user id, ..., 2-char result code
                            var func = pstate.substring(0, 2)
                            var uid = pstate.substring(2, 6)
                            if (func!!.equals("0f")) {
                                // Replies that arrive when no delete is pending, for example after
                                // the timeout has fired, are dropped here.
                                if (isRequest) {
                                    hideProgress()
                                    // Cancels the pending 5-second timeout so it cannot also
                                    // report a failure for this request.
                                    subscription?.unsubscribe()
                                    isRequest = false
                                    if (pstate.subSequence(pstate.length - 2, pstate.length) == "00") {
                                        var tmp: DeviceLockUser? = null
                                        // Scans the whole list, so if several entries share the
                                        // uid, only the last one found is removed.
                                        users.forEach {
                                            if(it.uid == uid){
                                                tmp = it
                                            }
                                        }
                                        if(tmp!= null){
                                            users.remove(tmp)
                                        }
                                        adapter?.notifyDataSetChanged()
                                    } else {
                                        showToast("删除失败")
                                    }
                                }
                            }
                        }
                    }
                }
                initRecycle()
                // Runs after initRecycle so the adapter already exists when initData notifies it.
                // The fetch only happens if initViewMode has already set deviceMode.
                deviceMode?.getLockUser(device!!.gw_mac!!, device!!.did!!)?.subscribe({
                    Logger.i("getLockUser:" + it.toString())
                    // A retcode of 0 fills the list; any other code shows the server's message and
                    // closes the screen, as a request error does.
                    when (it.retcode) {
                        0 -> initData(it.data!!)
                        else -> {
                            showToast(it.retmsg)
                            close()
                        }
                    }
                },{
                    Logger.e("getLockUser:" + it.toString())
                    showToast("请求超时，请稍后再试")
                    close()
                })
            }
        }
    }

    override fun initViewMode() {
        deviceMode = DeviceMode(baseActivity!!)
    }

    override fun updateView() {
    }

    /**
     * The adapter is built over the users field itself, which is why initData refills that list in
     * place instead of replacing it.
     */
    fun initRecycle() {
        adapter = object : BaseQuickAdapter<DeviceLockUser, BaseViewHolder>(R.layout.layout_lock_user_item, users) {
            override fun convert(helper: BaseViewHolder, item: DeviceLockUser) {

                AutoUtils.autoSize(helper.convertView)
                // utype selects the icon: "03" uses the ID icon, "04" to "07" use the password
                // icon, and "08" and "09" use the fingerprint icon. For any other code, no image
                // is loaded.
                when (item.utype) {
                    "03" -> setImage(R.drawable.control_lock_id_user, helper.getView(R.id.iv_lock_user_icon))
                    "04" -> setImage(R.drawable.control_lock_pwd_user, helper.getView(R.id.iv_lock_user_icon))
                    "05" -> setImage(R.drawable.control_lock_pwd_user, helper.getView(R.id.iv_lock_user_icon))
                    "06" -> setImage(R.drawable.control_lock_pwd_user, helper.getView(R.id.iv_lock_user_icon))
                    "07" -> setImage(R.drawable.control_lock_pwd_user, helper.getView(R.id.iv_lock_user_icon))
                    "08" -> setImage(R.drawable.control_lock_finger_user, helper.getView(R.id.iv_lock_user_icon))
                    "09" -> setImage(R.drawable.control_lock_finger_user, helper.getView(R.id.iv_lock_user_icon))
                }
                helper.setText(R.id.tv_lock_user_name, item.uname)
                helper.getView<View>(R.id.rl_lock_user).onLongClick {
                    showSuperDialog("提示", "将删除该用户" + item.uname +"，是否继续？", View.OnClickListener { _ ->
                        // send delete command, then treat no reply within 5 s as failure
                        controlDevice?.portControl(1,"0f"+item.uid+"0000000000")
                        isRequest = true
                        // Cancels an earlier timer first, so an old timeout cannot end this newer
                        // request.
                        subscription?.unsubscribe()
                        showProgress(false)
                        subscription = Observable.timer(5, TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe {
                                    if (isRequest) {
                                        hideProgress()
                                        showToast("删除失败，请稍后再试")
                                        isRequest = false
                                    }
                                }
                    })
                    // Returning true consumes the long press.
                    true
                }
            }
        }
        view!!.findViewById<RecyclerView>(R.id.rv_list).layoutManager = LinearLayoutManager(baseActivity)
        view!!.findViewById<RecyclerView>(R.id.rv_list).addItemDecoration(DividerDecoration(baseActivity))
        view!!.findViewById<RecyclerView>(R.id.rv_list).adapter = adapter

    }


    fun setImage(id: Int, imageView: ImageView) {
        // The drawable also serves as its own placeholder; the launcher icon is shown only if
        // loading fails.
        Glide.with(baseActivity).load(id)
                .placeholder(id)
                .error(R.mipmap.ic_launcher)
                .dontAnimate()
                .into(imageView)
    }


    fun initData(users: List<DeviceLockUser>) {
        // Clears the list in place to keep the instance the adapter holds.
        this.users.removeAll(this.users)
        this.users.addAll(users)

        // The empty-state view is only installed when the fetched list is empty.
        if (users.isEmpty()) {
            val emptyView = baseActivity!!.layoutInflater.inflate(R.layout.layout_no_data, null, false)
            (emptyView.findViewById<View>(R.id.tv_no_data_text) as TextView).text = "暂时没有设置用户"
            // The no-op click handler keeps clicks on the empty view from doing anything.
            emptyView.setOnClickListener { }
            adapter?.setEmptyView(emptyView)
        }
        adapter?.notifyDataSetChanged()
    }


    /**
     * Handle for the current delete timeout, kept so a reply or a new request can cancel it.
     */
    var subscription: Subscription? = null
    /**
     * True from sending a delete until either its reply or its timeout is handled; both paths
     * check and clear it.
     */
    var isRequest = false
}
