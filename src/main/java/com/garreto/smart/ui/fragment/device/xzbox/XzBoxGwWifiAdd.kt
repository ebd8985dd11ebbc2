/*
 * Walks the user through putting a smart speaker onto the phone's current Wi-Fi network and then
 * registering it to the logged-in account. Step 1 reads the connected SSID and any saved password,
 * and step 2 takes the password and starts a Wi-Fi scan for the device's hotspot. A successful
 * scan starts a one-second interval that works with the shared sendState, time, dev_mac, addr and
 * port fields. UDP replies set dev_mac, dev_type and sendState, and a TCP check turns a
 * NETWORK_RET reply into a Device that is named in a dialog and posted with addWFDev. onDestroy
 * cancels the interval and detaches the UDP receiver.
 */
package com.garreto.smart.ui.fragment.device.xzbox

import android.databinding.ViewDataBinding
import android.graphics.Paint
import android.graphics.drawable.AnimationDrawable
import android.text.Selection
import android.text.Spannable
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText

import com.google.gson.JsonParser
import com.garreto.smart.app.G
import com.garreto.smart.app.Setting
import com.garreto.smart.base.TitleFragment
import com.garreto.smart.base.entity.BaseRespone
import com.garreto.smart.base.entity.Device
import com.garreto.smart.base.entity.DeviceAddr
import com.garreto.smart.base.entity.GwAddr
import com.garreto.smart.base.entity.GwInfo
import com.garreto.smart.base.entity.TcpCommonData
import com.garreto.smart.base.entity.User
import com.garreto.smart.base.net.CommandUtils
import com.garreto.smart.base.net.APiUrl
import com.garreto.smart.base.net.NetCenter
import com.garreto.smart.base.net.OnReceive
import com.garreto.smart.base.net.UDPSocketProvider
import com.garreto.smart.base.utils.CommonUtils
import com.garreto.smart.base.utils.FromJsonUtils
import com.garreto.smart.base.utils.Logger
import com.garreto.smart.base.utils.NetUtils
import com.garreto.smart.base.utils.RxManage
import com.garreto.smart.base.utils.WifiSearcher
import com.garreto.smart.mode.DeviceMode
import com.garreto.smart.mode.SystemMode
import com.garreto.smart.ui.custom.dialog.CommonDialog
import com.garreto.smart.ui.viewmode.device.DeviceHomeViewMode
import com.ziwuxian.c2.R

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.Socket
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.fragment_xm_camera_add.view.*

import org.jetbrains.anko.onClick

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.functions.Func1
import rx.schedulers.Schedulers

/**
 * Screen with three panels (step1, step2, step4). onLeftClick uses whichever panel is visible to
 * decide what the back button does.
 */
class XzBoxGwWifiAdd : TitleFragment<ViewDataBinding>() {

    /**
     * SSID of the connected network with its quotes removed. It is also the key under which the
     * password is saved in Setting.
     */
    var SSID = ""

    var PW = ""
    /**
     * Security type from NetUtils.getCurrentWifiSecurity, read by SendInfoAction to pick the
     * argument of the find request.
     */
    var type_2 = 2
    var mDialog: CommonDialog? = null

    var deviceMode: DeviceMode? = null
    var systemMode: SystemMode? = null
    var wifiSearcher: WifiSearcher? = null
    private var animP: AnimationDrawable? = null
    private var pwd_show: Boolean = false
    var user: User? = null
    /**
     * Starts as a GwInfo with an empty gw_mac and is replaced by deviceMode.gwNow when one exists.
     * Because it is set in initView, checkNetWorkListener can dereference it with !!.
     */
    var gw_mac: GwInfo? = null
    var setting: Setting? = null
    var dev_mac: String = ""
    var dev_type: String = ""
    var time: Int = 0
    /**
     * Tick state read by SendInfoAction: 0 resends a reset, 1 sends the find request once, and 2
     * sends nothing more. It is set to 1 by the UDP listener and reset to 0 whenever the interval
     * restarts.
     */
    var sendState: Int = 0
    var subscription: Subscription? = null

    /**
     * An empty addr or a port of -1 means the server is unknown. In that case checkNetWorkByTcp
     * looks the address up instead of connecting.
     */
    var addr: String = ""
    var port: Int = -1

    private val rxManage = RxManage()

    override fun layoutRes(): Int {
        return R.layout.fragment_xm_camera_add
    }

    override fun initView() {
        setText("添加小智音箱")
        setRightVisibility(View.GONE)
        setRegister(true)
        // addClose later dereferences user.userid and user_type with !!, so the screen closes here
        // unless both are present.
        user = systemMode?.queryUserNow()
        if (user == null || user!!.userid == null || user!!.userid == "" || user!!.user_type == null) {
            showToast("请先登录")
            close()
            return
        }
        gw_mac = GwInfo()
        gw_mac?.gw_mac = ""

        deviceMode?.let {
            val tmpDev = it.gwNow
            tmpDev?.let {
                gw_mac = tmpDev
            }
        }

        setting = Setting(baseActivity, "ZiWuXianSmart2")
        view.tv_monitor_no_light.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        view.ll_monitor_add_step1.visibility = View.VISIBLE
        view.ll_monitor_add_step2.visibility = View.GONE
        view.ll_monitor_add_step4.visibility = View.GONE
        // The image must be the animation drawable before startAnim runs, because startAnim casts
        // the ImageView's drawable to AnimationDrawable.
        view.iv_monitor_icon_center.setImageResource(R.drawable.device_xiaozhi_anim)
        startAnim()

        initOnClick()
        // Routes incoming UDP text to listener until onDestroy clears it.
        UDPSocketProvider.instance.receive = listener
    }

    override fun initViewMode() {
        // deviceMode and systemMode stay null until this runs. Every use of them in initView goes
        // through ?. for that reason.
        deviceMode = DeviceMode(baseActivity!!)
        systemMode = SystemMode(baseActivity!!)
    }

    override fun updateView() {

    }

    fun initOnClick() {
        view.btn_monitor_step1.onClick {
            if (!NetUtils.isWifiConnected(context)) {
                showSuperDialog("提示", "请连接WIFI", ConnectWifiNotConnectedClick)
            } else {
                val info = NetUtils.getWifiInfo(context)
                // WifiInfo.ssid wraps UTF-8 names in double quotes, so they are stripped before
                // comparing and storing. Being connected to the smallzhi-ap hotspot itself is
                // treated like having no usable network.
                if (info != null && info.ssid.replace("\"", "") != "smallzhi-ap") {
                    SSID = info.ssid.replace("\"", "")
                    view.tv_monitor_ssid.setText(SSID)
                    setting?.let {
                        // If no password was saved for this SSID, PW keeps whatever value it
                        // already held.
                        val pwd = it.loadString(SSID)
                        pwd?.let {
                            PW = it
                        }
                    }
                    view.et_monitor_pw.setText(PW)

                    view.ll_monitor_add_step1.visibility = View.GONE
                    view.ll_monitor_add_step2.visibility = View.VISIBLE
                    view.ll_monitor_add_step4.visibility = View.GONE
                    // Recorded now, while the phone is still on the target network, for later use
                    // by SendInfoAction.
                    type_2 = NetUtils.getCurrentWifiSecurity(baseActivity)
                } else {
                    showSuperDialog("提示", "请连接WIFI", ConnectWifiApClick)
                }
            }
        }
        view.btn_monitor_step2.onClick {
            // An empty password stops the flow here, so the scan never starts without one.
            if (TextUtils.isEmpty(view.et_monitor_pw.text.toString())) {
                showSuperDialog("提示", "密码不为空", null)
                return@onClick
            }
            PW = view.et_monitor_pw.text.toString()
            showProgress(false, "正在搜索热点")
            initWifiSearcher()
        }
        view.btn_monitor_step4.onClick {
            showErr("正在配置小智，请在听到小智提示错误后进行此操作，是否继续？")
        }

        view.iv_pwd_show.onClick {
            if (pwd_show) {
                pwd_show = false
                view.iv_pwd_show.setImageDrawable(baseActivity!!.resources.getDrawable(R.drawable.iv_pwd_hide))
                view.et_monitor_pw.setTransformationMethod(PasswordTransformationMethod.getInstance())
            } else {
                pwd_show = true
                view.iv_pwd_show.setImageDrawable(baseActivity!!.resources.getDrawable(R.drawable.iv_pwd_show))
                view.et_monitor_pw.setTransformationMethod(HideReturnsTransformationMethod.getInstance())
            }
            view.et_monitor_pw.postInvalidate()
            // Moves the cursor back to the end of the text after switching between hidden and
            // shown characters.
            val charSequence = view.et_monitor_pw.getText()
            if (charSequence is Spannable) {
                val spanText = charSequence as Spannable
                Selection.setSelection(spanText, charSequence.length)
            }
        }
    }

    /**
     * Dialog action that must run on the main thread, which showErr arranges. A single mDialog is
     * reused, and a call made while it is already showing changes nothing.
     */
    class ShowErrAction(val act: XzBoxGwWifiAdd, val mes: String) : Action1<String> {
        override fun call(p0: String?) {
            run {
                if (act.mDialog == null) {
                    act.mDialog = CommonDialog(act.baseActivity!!, R.layout.layout_dialog_update, null, R.id.btn_ok, R.id.btn_cancel)
                }
                if (!act.mDialog!!.isShowing) {
                    act.mDialog!!.setTitleText("提示")
                    act.mDialog!!.setContentText(mes)
                    act.mDialog!!.setAutoDismiss(false)
                    act.mDialog!!.setOnSureButton {
                        val client = act.deviceMode?.tcpClient
                        if (client != null) {
                            // With an attached TCP client, a NETWORK_RESET for dev_mac is sent
                            // before the interval restarts, and addr and port are kept. Otherwise
                            // addr and port are cleared so they are looked up again.
                            if (client.isAttach) {
                                val customTcpStr = CommandUtils.instance.getCustomTcpStr(CommandUtils.api.NETWORK_RESET, 0, act.dev_mac,
                                        "", null)
                                act.deviceMode?.send(customTcpStr)
                                act.startSendInfo()
                            } else {
                                act.startSendInfo()
                                act.addr = ""
                                act.port = -1
                            }
                        } else {
                            act.startSendInfo()
                            act.addr = ""
                            act.port = -1
                        }
                        act.mDialog?.dismiss()

                    }
                    act.mDialog?.setOnCancelButton {
                        act.mDialog?.dismiss()
                    }
                    act.mDialog?.show()
                }

            }
        }
    }

    fun showErr(mes: String) {
        // Hops onto the main thread, so both background network callbacks and UI code can call
        // this.
        Observable.just("").observeOn(AndroidSchedulers.mainThread()).subscribe(ShowErrAction(this, mes))
    }


    /**
     * Handles UDP replies only if they are JSON with an "api" string and a "data" object.
     */
    private var listener: OnReceive? = object : OnReceive {
        override fun onReceive(s: String) {
            //判断改变换行和空格
            if (CommonUtils.isJsonFormat(s.trim())) {
                val parser = JsonParser()
                val obj = parser.parse(s.trim()).asJsonObject
                val api = obj["api"].asString
                val data = obj["data"].asJsonObject
                if (api == CommandUtils.api.NETWORK_CONFIG_RETURN) {
                    val dev_mac = data["dev_mac"].asString
                    val dev_type = data["dtype"].asString
                    Logger.i("dev_mac:" + dev_mac + " :dev_type:" + dev_type)
                    // Answers a NETWORK_CONFIG_RETURN by broadcasting the acknowledgement built
                    // for this mac and type to XZ_BROADCAST on XZ_UDP_PORT.
                    val config = NetCenter.instance.commandUtils?.getNetConfigReturn(dev_mac, dev_type)
                    if (config != null) {
                        UDPSocketProvider.instance.send(config, APiUrl.XZ_BROADCAST, APiUrl.XZ_UDP_PORT)
                    }
                    // An empty mac is ignored. A device reporting DEVICE_TYPE_XIAOZHI is refused
                    // with a dialog, and any other type moves the tick state to 1 so the find
                    // request goes out next.
                    if (dev_mac != null && dev_mac != "") {
                        this@XzBoxGwWifiAdd.dev_mac = dev_mac
                        this@XzBoxGwWifiAdd.dev_type = dev_type
                        if (dev_type == Device.type.DEVICE_TYPE_XIAOZHI) {
                            showErr("无法添加该设备")
                        } else {
                            sendState = 1
                        }
                    }
                }
            }
        }
    }

    fun connectAp() {
        NetUtils.getWifiInfo(baseActivity)
    }


    fun initWifiSearcher() {
        // Unregisters the previous searcher first, so repeated taps on step 2 do not leave several
        // receivers registered.
        wifiSearcher?.unregisterReceiver()
        wifiSearcher = WifiSearcher(baseActivity, WifiSearchResultListener(this))
        wifiSearcher?.search()
    }


    /**
     * Restarts the one-second ticker from a clean state: the old subscription is cancelled and
     * time and sendState go back to 0. The first tick arrives one second after subscribing, on the
     * main thread.
     */
    fun startSendInfo() {
        subscription?.unsubscribe()
        time = 0
        sendState = 0
        subscription = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(SendTickAction(this), StartSendErrorLogger)
    }


    class WifiSearchResultListener(val act: XzBoxGwWifiAdd) : WifiSearcher.SearchWifiListener {
        /**
         * Accepts only SSIDs starting with one of the listed prefixes. The match is
         * case-sensitive, so only the exact upper and lower forms written here pass;
         * "ZIWUXIAN_SMART_V2_1", for example, is rejected.
         */
        override fun filter(s: String?): Boolean {
            if (s != null) {
                if (s.startsWith("ZiWuXian_Smart_WIFI_NG_") || s.startsWith("ziwuxian_smart_wifi_ng_") ||
                        s.startsWith("ziwuxian_smart_v2_") || s.startsWith("ZiWuXian_Smart_V2_")) {
                    return true
                } else if (s.startsWith("ZiWuXian_SmallZhi_V2_") || s.startsWith("ziwuxian_smallzhi_v2_")) {
                    return true
                }
            }
            return false

        }

        override fun onSearchFail(s: String?) {

            // Posts to the UI thread before hiding the progress indicator and showing the "not
            // found" dialog.
            act.baseActivity?.runOnUiThread {
                act.hideProgress()
                act.showSuperDialog("提示", "未搜索到小智网关", null)
            }
        }

        override fun onSearchSuccess(s: String?) {
            act.startSendInfo()
        }

    }

    /**
     * Stops the ticker and builds a one-point Device from the TCP reply.
     */
    fun checkNetWorkListener(re: TcpCommonData?) {
        re?.let {
            var dev_mac = re.dev_mac
            subscription?.unsubscribe()
            time = 0
            sendState = 0
            val device = Device()
            device.did = dev_mac
            // A gateway is recorded as its own gateway. Any other type is attached to the current
            // gateway's mac, which is an empty string when no gateway was current.
            device.gw_mac = if (re.dtype == Device.type.DEVICE_TYPE_GW) {
                dev_mac
            } else {
                gw_mac!!.gw_mac
            }
            device.dname = "小智音箱"
            device.pnum = 1
            device.dtype = re.dtype
            device.dzone = 1000000000
            device.dzname = "default"
            device.donline = 1
            device.pinfo = ArrayList()
            val pinfo = Device.PinfoBean()
            pinfo.pid = 1
            pinfo.pname = "小智音箱"
            pinfo.pstate = "00"
            pinfo.did = re.dev_mac
            device.pinfo!!.add(pinfo)
            addSuc(device)
        }
    }

    fun addSuc(device: Device) {
        subscription?.unsubscribe()
        time = 0
        // The password is saved under the SSID only once a device has been found, so a failed
        // attempt does not overwrite a stored one.
        setting?.let { it.saveString(SSID, view.et_monitor_pw.text.toString()) }
        // If the current mDialog has no et_input view, such as the confirmation dialog from
        // ShowErrAction, it is dismissed and replaced with the input layout.
        if (mDialog?.content?.findViewById<View>(R.id.et_input) == null) {
            mDialog?.dismiss()
            mDialog = CommonDialog(baseActivity, R.layout.layout_dialog_input)
        }
        if (!mDialog!!.isShowing) {
            val input = mDialog?.content
            val editText = input?.findViewById<View>(R.id.et_input) as EditText
            mDialog?.setView(input)
            mDialog?.setTitleText("输入小智音箱的名字")
            mDialog?.setAutoDismiss(false)
            // Closing with the cancel image still registers the device, under the default name set
            // in checkNetWorkListener.
            mDialog?.setOnCancelImageView {
                showToast("添加成功")
                mDialog?.dismiss()
                addClose(device)
            }
            mDialog?.setAutoDismiss(false)
            mDialog?.setOnSureButton {
                val s = editText.text.toString().trim()
                // A blank name only shows a toast and leaves the dialog open. A non-blank name
                // also renames the single point.
                if(s=="") showToast("名字不为空")
                else {
                    device.dname = s
                    device.pinfo!![0].pname = s
                    addClose(device)
                    mDialog?.dismiss()
                }
            }
            mDialog?.show()
        }
    }

    /**
     * Posts the device for the current user.
     */
    fun addClose(device: Device) {
        deviceMode?.let {
            val obv = it.addWFDev(user!!.userid!!, user!!.user_type!!, device)
            obv?.subscribe(object : Action1<BaseRespone<GwAddr>> {
                override fun call(r: BaseRespone<GwAddr>) {
                    Logger.i("addWFDev:" + r)
                    // On retcode 0, a gateway becomes the current gateway using the server address
                    // and app port from the reply, and everything is refreshed. Other types
                    // instead broadcast a device-list refresh, and then the screen closes.
                    if (r.retcode == 0) {
                        if (device?.dtype == Device.type.DEVICE_TYPE_GW) {
                            deviceMode?.saveGwNow(device.did!!, device.dname!!, 0, r.data.svr_addr, r.data.app_port)
                            G.refreshAll()
                        } else {
                            val util = RxManage()
                            util.postVague("action_update_list_device:" + DeviceHomeViewMode.Mode.DEVICE_VIEW_MODE_CONTROL + ":DeviceHomeViewMode", "device_list")
                        }
                        close()
                    } else {
                        // For retcode 711, the device id is appended to the server message, e.g.
                        // "msg(AA11)".
                        if (r.retcode == 711) r.retmsg += "(" + device.did + ")"
                        showErr(r.retmsg)
                    }
                }
            }, object : Action1<Throwable> {
                override fun call(e: Throwable) {
                    Logger.e("addWFDev:" + e)
                    showErr("请求超时，请稍后再试")
                }
            })
        }
    }

    /**
     * Works in two phases. While addr or port is unknown, it only resolves them through
     * initAndroidGw, setting the returned server address and the fixed XZ_TCP_PORT, and mes is not
     * sent. A later call connects, writes mes, and reads one reply line.
     */
    fun checkNetWorkByTcp(mes: String) {

        if (addr == "" || port == -1) {
            deviceMode?.let {
                val checkDevObv = it.initAndroidGw(dev_mac)
                checkDevObv?.subscribe(object : Action1<BaseRespone<DeviceAddr>> {
                    override fun call(r: BaseRespone<DeviceAddr>) {
                        Logger.i("XzGwBoxAdd--initAndroidGw:" + r)
                        if (r.retcode == 0) {
                            addr = r.data.svr_addr
                            port = APiUrl.XZ_TCP_PORT
                        }
                    }
                }, InitAndroidGwErrorAction)
            }
        } else {
            Observable.just("").subscribeOn(Schedulers.io()).map(object : Func1<String, BaseRespone<TcpCommonData>?> {
                override fun call(it: String): BaseRespone<TcpCommonData>? {
                    var request: BaseRespone<TcpCommonData>? = null
                    try {
                        val socket = Socket(addr, port)
                        // Limits each read to 2 seconds. A timeout surfaces as an IOException,
                        // which is caught, and the result stays null.
                        socket.soTimeout = 2000
                        val os = socket.getOutputStream()
                        os.write(mes.toByteArray())
                        //可通过input输入流对象的read()方法接收数据
                        val input = socket.getInputStream()
                        val line = readline(input)
                        Logger.i("XzGwBoxAdd--checkNetWorkByTcp:" + line)
                        if (line != null && CommonUtils.isJsonFormat(line)) {
                            request = FromJsonUtils<TcpCommonData>(TcpCommonData::class.java, line).fromJson() as BaseRespone<TcpCommonData>
                        }
                        socket.close()
                    } catch (e: UnknownHostException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    return request
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Action1<BaseRespone<TcpCommonData>?> {
                override fun call(req: BaseRespone<TcpCommonData>?) {
                    // Only a successful NETWORK_RET reply leads on to building and adding the
                    // device. Every other result is dropped silently.
                    if (req != null && req.retcode == 0 && req.api == CommandUtils.api.NETWORK_RET) {
                        checkNetWorkListener(req.data)
                    }
                }
            }, TcpCheckErrorAction)
        }
    }

    /**
     * Reads one byte at a time until a newline or the end of the stream, leaving out the newline.
     * For example, the bytes {"a":1}\n give {"a":1}. An immediate newline or a closed stream gives
     * null, and the bytes are decoded with the platform default charset.
     */
    private fun readline(reader: InputStream): String? {
        var line: String? = null
        val baos = ByteArrayOutputStream()
        try {
            val b = ByteArray(1)
            while(-1!=reader.read(b)){
                if (b[0] == '\n'.toByte()) break
                baos.write(b)
            }
            if (baos.size() != 0) {
                val bs = baos.toByteArray()
                line = String(bs)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return line
    }


    override fun onLeftClick() {
        // On step 1 back closes the screen, on step 2 it returns to step 1, and on step 4 it asks
        // for confirmation through showErr.
        if (view.ll_monitor_add_step1.isShown) {
            //第一个界面
            close()
        } else if (view.ll_monitor_add_step2.isShown) {
            //第二个界面
            view.ll_monitor_add_step1.visibility = View.VISIBLE
            view.ll_monitor_add_step2.visibility = View.GONE
            view.ll_monitor_add_step4.visibility = View.GONE
        } else if (view.ll_monitor_add_step4.isShown) {
            //第四个界面
            showErr("正在配置小智，请在听到摄像机提示错误后进行此操作，是否继续？")
        }
    }

    override fun onDestroy() {
        subscription?.unsubscribe()
        rxManage.clear()
        // Clears listener and the UDP receiver so no further replies reach this fragment after
        // destruction.
        listener = null
        UDPSocketProvider.instance.receive = null
        super.onDestroy()
    }

    fun startAnim() {
        if (animP == null) {
            // The drawable is cast and cached on the first call only. Later calls restart the same
            // animation.
            animP = view.iv_monitor_icon_center.drawable as AnimationDrawable
        }
        animP?.start()
    }

    fun stopAnim() {
        animP?.stop()
    }

    object TcpCheckErrorAction : Action1<Throwable> {
        override fun call(it: Throwable) {
            Logger.e("XzBoxGwWifiAdd--TcpCheckErrorAction:" + it)
        }
    }

    /**
     * Logs only. On failure addr stays empty, so the next checkNetWorkByTcp call tries the lookup
     * again.
     */
    object InitAndroidGwErrorAction : Action1<Throwable> {
        override fun call(it: Throwable) {
            Logger.e("XzBoxGwWifiAdd--InitAndroidGwErrorAction:" + it)
        }
    }

    object ConnectWifiNotConnectedClick : View.OnClickListener {
        override fun onClick(v: View?) {
        }
    }

    object ConnectWifiApClick : View.OnClickListener {
        override fun onClick(v: View?) {
        }
    }

    /**
     * Per-tick action. In state 0 it sends NETWORK_RESET for dev_mac on every tick. In state 1 it
     * sends NETWORK_FIND_FIND_TYPE once and then clears addr and port and moves to state 2. In
     * state 2 it only counts ticks.
     */
    class SendInfoAction(val act: XzBoxGwWifiAdd) : Action1<Long> {
        override fun call(it: Long) {
            try {
                if (act.sendState == 0) {
                    //重置
                    var customTcpStr = CommandUtils.instance.getCustomTcpStr(CommandUtils.api.NETWORK_RESET, 0, act.dev_mac,
                            "", null)
                    act.deviceMode?.send(customTcpStr)
                } else if (act.sendState == 1) {
                    //发送添加请求
                    var customTcpStr = CommandUtils.instance.getCustomTcpStr(CommandUtils.api.NETWORK_FIND_FIND_TYPE,
                            -1, act.dev_mac, "", null)
                    if (act.type_2 == CommandUtils.WIFI_TYPE_WPA_OR_NONE) {
                        customTcpStr = CommandUtils.instance.getCustomTcpStr(CommandUtils.api.NETWORK_FIND_FIND_TYPE,
                                0, act.dev_mac, "", null)
                    } else if (act.type_2 == CommandUtils.WIFI_TYPE_WPA2) {
                        customTcpStr = CommandUtils.instance.getCustomTcpStr(CommandUtils.api.NETWORK_FIND_FIND_TYPE,
                                1, act.dev_mac, "", null)
                    }
                    act.deviceMode?.send(customTcpStr)
                    act.addr = ""
                    act.port = -1
                    act.sendState = 2
                }
                // time grows by one on every tick that completes without throwing, in every state.
                act.time += 1
            } catch (e: Throwable) {
            }
        }
    }

    object SendInfoErrorAction : Action1<Throwable> {
        override fun call(it: Throwable) {
            Logger.e("XzBoxGwWifiAdd--CheckNetWorkByWifiError:" + it)
        }
    }
}
