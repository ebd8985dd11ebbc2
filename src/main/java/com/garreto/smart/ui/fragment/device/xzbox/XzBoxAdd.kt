/*
 * Runs a step-by-step flow that sends the phone's current Wi-Fi credentials to a speaker device
 * and then registers that device under the logged-in user. Step 1 reads the current SSID and any
 * saved password. Step 2 takes the password and scans for the device's hotspot; a usable sighting
 * starts a UDP broadcast of the credentials. A once-per-second loop then drives sendState (0, 1,
 * 2), together with the UDP listener and a TCP check. A successful TCP reply builds a Device, asks
 * for a name and submits it through addWFDev.
 */
package com.garreto.smart.ui.fragment.device.xzbox

import android.databinding.ViewDataBinding
import android.graphics.Paint
import android.graphics.drawable.AnimationDrawable
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.os.Build
import android.text.Selection
import android.text.Spannable
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.google.gson.JsonParser
import com.garreto.smart.app.G
import com.garreto.smart.app.Setting
import com.garreto.smart.base.TitleFragment
import com.garreto.smart.base.entity.BaseRespone
import com.garreto.smart.base.entity.Device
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
import com.lorrevio.c2.R

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.Socket
import java.net.UnknownHostException
import java.util.ArrayList
import java.util.concurrent.TimeUnit

import org.jetbrains.anko.onClick

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

class XzBoxAdd : TitleFragment<ViewDataBinding>() {
    /**
     * Name of the phone's current Wi-Fi with quotes stripped; it is sent to the device and is also
     * the key under which the password is saved.
     */
    var SSID = ""
    /**
     * Filled from the saved password for SSID in step 1, then replaced by the typed text in step
     * 2.
     */
    var PW = ""
    var systemMode: SystemMode? = null
    var deviceMode: DeviceMode? = null
    /**
     * Takes the security type reported for the current Wi-Fi when step 1 succeeds; starts at 2.
     */
    var type_2 = 2
    var wifiSearcher: WifiSearcher? = null
    /**
     * Tick counter of the polling loop; reset to 0 whenever the loop starts or stops.
     */
    var time: Int = 0
    var subscription: Subscription? = null
    /**
     * Polling state: 0 keeps broadcasting credentials, 1 means the device answered and the next
     * server step may run, 2 means a server request is in flight.
     */
    var sendState: Int = 0
    var dev_mac: String = ""
    var dev_type: String = ""
    /**
     * Together with port, "" and -1 mean the server address is not known yet; both are set
     * together after initAndroidGw returns retcode 0.
     */
    var addr: String = ""
    var port: Int = -1
    /**
     * Created on first use and reused, so repeated successes do not stack naming dialogs.
     */
    var mDialog: CommonDialog? = null
    private var animP: AnimationDrawable? = null
    var user: User? = null
    /**
     * Current gateway; non-gateway devices are registered under its gw_mac.
     */
    var gw_mac:GwInfo? = null
    var setting:Setting? = null
    override fun layoutRes(): Int {
        return com.ziwuxian.c2.R.layout.fragment_xm_camera_add
    }

    /**
     * Both checks run before any view work, so the fragment closes early when no user or no
     * gateway exists; if systemMode is still null, user stays null and the login prompt is shown.
     */
    override fun initView() {
        setText("添加小智音箱")
        setRightVisibility(View.GONE)
        setRegister(true)
        user = systemMode?.queryUserNow()
        if (user == null || user?.userid == null || user?.userid == "" || user?.user_type == null) {
            showToast("请先登录")
            close()
            return
        }
        deviceMode?.gwNow?.let { gw_mac = it }
        if (gw_mac == null) {
            showToast("请先添加智能控制器")
            close()
            return
        }
        // Holds saved Wi-Fi passwords keyed by SSID, read in step 1 and written in addSuc.
        setting= Setting(baseActivity, "ZiWuXianSmart2");

        val tv_monitor_no_light = requireView().findViewById<TextView>(R.id.tv_monitor_no_light);
        tv_monitor_no_light.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        requireView().findViewById<LinearLayout>(R.id.ll_monitor_add_step1).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.ll_monitor_add_step2).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.ll_monitor_add_step4).visibility = View.GONE
        // Must be set before startAnim, which casts this image's drawable to AnimationDrawable.
        requireView().findViewById<ImageView>(R.id.iv_monitor_icon_center).setImageResource(com.ziwuxian.c2.R.drawable.device_xiaozhi_anim)
        startAnim()
        initOnClick()
        // Routes UDP replies to listener; onDestroy detaches it again.
        UDPSocketProvider.getInstance().receive = listener
    }

    override fun initViewMode() {
        deviceMode = DeviceMode(baseActivity!!)
        systemMode = SystemMode(baseActivity!!)
    }

    override fun updateView() {

    }

    fun initOnClick() {
        requireView().findViewById<Button>(R.id.btn_monitor_step1).onClick {
            if (NetUtils.isWifiConnected(context)) {
                val wifiInfo = NetUtils.getWifiInfo(context)
                // The phone must be on the home network, not the device's hotspot, because this
                // SSID and password are what get sent to the device.
                if (wifiInfo == null || wifiInfo!!.ssid.replace("\"", "") == "smallzhi-ap") {
                    showSuperDialog("提示", "请连接WIFI") {
                    }
                } else {
                    // The reported SSID carries surrounding quotes, e.g. "\"Home\"" becomes Home.
                    SSID = wifiInfo!!.ssid.replace("\"", "")
                    requireView().findViewById<EditText>(R.id.tv_monitor_ssid).setText(SSID)
                    // Prefills the password saved for this SSID; if none is saved, PW keeps its
                    // earlier value.
                    setting?.loadString(SSID)?.let {
                        PW=it
                    }
                    requireView().findViewById<EditText>(R.id.et_monitor_pw).setText(PW)
                    requireView().findViewById<LinearLayout>(R.id.ll_monitor_add_step1).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.ll_monitor_add_step2).visibility = View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.ll_monitor_add_step4).visibility = View.GONE
                    type_2 = NetUtils.getCurrentWifiSecurity(baseActivity)
                }
            } else {
                showSuperDialog("提示", "请连接WIFI") {
                }
            }
        }
        requireView().findViewById<Button>(R.id.btn_monitor_step2).onClick {
            val passwd = requireView().findViewById<EditText>(R.id.et_monitor_pw).text.toString()
            // An empty password blocks step 2.
            if (TextUtils.isEmpty(passwd)) {
                showSuperDialog("提示", "密码不为空", null)
            } else {
                PW = passwd
                // The progress indicator stays up until the hotspot is seen or the search fails.
                showProgress(false, "正在搜索热点")
                initWifiSearcher()
            }
        }
        requireView().findViewById<Button>(R.id.btn_monitor_step4).onClick {
            showErr("正在配置小智，请在听到小智提示错误后进行此操作，是否继续？")
        }
        requireView().findViewById<ImageView>(R.id.iv_pwd_show).onClick {
            if (pwd_show) {
                pwd_show = false
                requireView().findViewById<ImageView>(R.id.iv_pwd_show).setImageDrawable(baseActivity!!.resources.getDrawable(com.ziwuxian.c2.R.drawable.iv_pwd_hide))
                requireView().findViewById<EditText>(R.id.et_monitor_pw).transformationMethod = PasswordTransformationMethod.getInstance()
            } else {
                pwd_show = true
                requireView().findViewById<ImageView>(R.id.iv_pwd_show).setImageDrawable(baseActivity!!.resources.getDrawable(com.ziwuxian.c2.R.drawable.iv_pwd_show))
                requireView().findViewById<EditText>(R.id.et_monitor_pw).transformationMethod = HideReturnsTransformationMethod.getInstance()
            }
            requireView().findViewById<EditText>(R.id.et_monitor_pw).postInvalidate()
            val localCharSequence = requireView().findViewById<EditText>(R.id.et_monitor_pw).text
            // Places the cursor after the last character once the visibility toggle changes how
            // the text is shown.
            if (localCharSequence is Spannable) {
                val spanText = localCharSequence as Spannable
                Selection.setSelection(spanText, localCharSequence!!.length)
            }
        }
    }

    private var pwd_show: Boolean = false

    /**
     * Goes through the main thread, so callers on background callbacks can use it; confirming the
     * dialog closes the fragment.
     */
    fun showErr(mes: String) {
        Observable.just("").observeOn(AndroidSchedulers.mainThread()).subscribe {
            hideProgress()
            showSuperDialog("提示", mes) {
                close()
            }
        }
    }

    fun connectAp() {
        NetUtils.getWifiInfo(baseActivity)
    }

    fun initWifiSearcher() {
        // Drops the previous searcher first so retries do not stack scan receivers.
        wifiSearcher?.unregisterReceiver()
        wifiSearcher = WifiSearcher(baseActivity, object : WifiSearcher.SearchWifiListener {
            // Throttle: a result within 3000 ms of the last handled one is ignored. For example,
            // handled at 1000 ms, one at 2500 ms is dropped, one at 4000 ms is handled. The time
            // is updated even when the SSID does not match.
            private var mLastTime: Long = 0

            override fun searchSuc(result: ScanResult) {
                if (System.currentTimeMillis() - mLastTime < 3000 || result == null || result.SSID == null) {
                    return
                }
                mLastTime = System.currentTimeMillis()
                val SSIDGW: String
                if (Build.MANUFACTURER.equals("HUAWEI")) {
                    SSIDGW = CommandUtils.getAp()
                } else {
                    SSIDGW = CommandUtils.getAp(SSID)
                }
                if (result!!.SSID.equals("smallzhi-ap")) {
                    // With 5 levels the result is 0..4; sightings in the weakest bucket are
                    // skipped and scanning continues.
                    if (WifiManager.calculateSignalLevel(result.level, 5) != 0) {
                        hideProgress()
                        requireView().findViewById<LinearLayout>(R.id.ll_monitor_add_step1).visibility = View.GONE
                        requireView().findViewById<LinearLayout>(R.id.ll_monitor_add_step2).visibility = View.GONE
                        requireView().findViewById<LinearLayout>(R.id.ll_monitor_add_step4).visibility = View.VISIBLE
                        // Adds the hotspot network with an empty password; the main-thread step
                        // below removes it, broadcasts the credentials over UDP and starts the
                        // polling loop, in that order.
                        NetUtils.addNetwork(baseActivity, SSIDGW, "", 1)
                        Logger.i("addNetwork:"+SSIDGW)
                        // Kept in rxManage so onDestroy can cancel it.
                        rxManage.add(Observable.just(SSIDGW).observeOn(AndroidSchedulers.mainThread()).subscribe({
                            NetUtils.removeNetwork(baseActivity, SSIDGW)
                            Logger.i("removeNetwork:"+SSIDGW)
                            UDPSocketProvider.getInstance().send(CommandUtils.checkNetWork(SSID, PW, "smallzhi-ap"))
                            startSendInfo()
                        }, {
                            hideProgress();
                            showSuperDialog("提示", "初始化失败，是否重新搜索", View.OnClickListener {
                                initWifiSearcher()
                            }, View.OnClickListener { close() })
                        }))
                    }
                }
            }

            override fun connectSuc() {

            }

            // A failed search offers a fresh search or closes the fragment.
            override fun searchFailed(mes: String) {
                hideProgress();
                showSuperDialog("提示", "初始化失败，是否重新搜索", View.OnClickListener {
                    initWifiSearcher()
                }, View.OnClickListener { close() })
            }
        })
        wifiSearcher?.search()
    }

    private val rxManage = RxManage()

    /**
     * Handles only JSON packets whose api is NETWORK_CONFIG_RETURN; other text is ignored. It
     * first broadcasts an acknowledgement to XZ_BROADCAST on XZ_UDP_PORT, then records the device
     * MAC and type for the polling loop.
     */
    private var listener: OnReceive? = object : OnReceive {
        override fun onReceive(s: String) {
            if (CommonUtils.isJsonFormat(s.trim())) {
                val jsonO = JsonParser().parse(s.trim())
                val json_obj = jsonO.asJsonObject
                val api = json_obj.get("api").asString
                val data_obj = json_obj.get("data").asJsonObject
                if (api == CommandUtils.api.NETWORK_CONFIG_RETURN) {
                    val dev_mac = data_obj.get("dev_mac").asString
                    val dev_type = data_obj.get("dtype").asString
                    Logger.i("dev_mac:" + dev_mac + " :dev_type:" + dev_type)
                    val req_cmd: String? = NetCenter.getInstance().commandUtils?.getNetConfigReturn(dev_mac, dev_type)
                    if (req_cmd != null) {
                        UDPSocketProvider.getInstance().send(req_cmd, APiUrl.XZ_BROADCAST, APiUrl.XZ_UDP_PORT)
                    }
                    dev_mac?.let {
                        // An empty MAC leaves sendState at 0, so the loop keeps broadcasting
                        // credentials.
                        if (dev_mac != "") {
                            this@XzBoxAdd.dev_mac = dev_mac
                            this@XzBoxAdd.dev_type = dev_type
                            // A gateway-type device is refused and the flow ends with an error
                            // dialog.
                            if (dev_type == Device.type.DEVICE_TYPE_GW) {
                                showErr("无法添加该设备")
                                return
                            }
                            sendState = 1
                        }
                    }
                }
            }
        }
    }

    /**
     * Ticks every second on the main thread. time reaches 59 on the 59th tick, so ticks 1..58 do
     * work and the 59th shows the failure dialog.
     */
    fun startSendInfo() {
        subscription?.unsubscribe()
        time = 0
        sendState = 0
        subscription = Observable.interval(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(Action1 {
            time++
            if (time < 59) {
                // Moving to 2 before the request makes later ticks wait; the callbacks put the
                // state back to 1 only if it is still 2.
                if (sendState == 1) {
                    sendState = 2
                    // The address must be fetched before any TCP check; the TCP check runs on a
                    // later tick.
                    if (addr == "" || port == -1) {
                        deviceMode?.initAndroidGw(dev_mac)?.subscribe(Action1 {
                            Logger.i("XzGwBoxAdd--initAndroidGw:" + it)
                            if (it != null) {
                                if (it.retcode == 0) {
                                    addr = it.data!!.svr_addr
                                    port = APiUrl.XZ_TCP_PORT
                                }
                            }
                            if (sendState == 2) sendState = 1
                        }, Action1<Throwable> {
                            it.printStackTrace()
                            if (sendState == 2) sendState = 1
                        })
                    } else {
                        val req: String = CommandUtils.getNetWorkCheck(dev_mac, dev_type)
                        checkNetWorkByTcp(req)
                    }
                } else if (sendState == 0) {
                    // Re-sends the credentials each second until the listener sees the device's
                    // reply.
                    UDPSocketProvider.getInstance().send(CommandUtils.checkNetWork(SSID, PW, "smallzhi-ap"))
                }
            } else {
                // Timeout: stops the loop and offers a new hotspot search or closing.
                hideProgress()
                subscription?.unsubscribe()
                showSuperDialog("提示", "配置失败，是否重新配置", View.OnClickListener {
                    initWifiSearcher()
                }, View.OnClickListener { close() })
            }
        }, Action1<Throwable> {
                         })
    }

    /**
     * Stops the loop and builds a one-port Device from the TCP reply. The local gw_mac is the
     * device's MAC; the fragment's gateway is reached through this@XzBoxAdd.
     */
    fun checkNetWorkListener(re: TcpCommonData?) {
        re?.let {
            var gw_mac = it.dev_mac;
            subscription?.unsubscribe()
            time = 0
            sendState = 0
            var device = Device()
            device.did = gw_mac
            // A gateway device is its own gw_mac; anything else is attached to the current
            // gateway.
            if (it.dtype == Device.type.DEVICE_TYPE_GW)
                device.gw_mac = gw_mac
            else
                device.gw_mac = this@XzBoxAdd.gw_mac!!.gw_mac
            device.dname = "小智音箱"
            device.pnum = 1
            device.dtype = it.dtype
            // Zone id and name are fixed values for new devices.
            device.dzone = 1000000000
            device.dzname = "default"
            device.donline = 1
            device.pinfo = ArrayList<Device.PinfoBean>()
            val pinfoBean = Device.PinfoBean()
            pinfoBean.pid = 1
            pinfoBean.pname = "小智音箱"
            // Initial port state "00".
            pinfoBean.pstate = "00"
            pinfoBean.did = it.dev_mac
            device.pinfo!!.add(pinfoBean)
            addSuc(device)
        }
    }

    /**
     * Saves the typed password under SSID only now, after the device has confirmed the network.
     * Closing the dialog registers the device with its default name; confirming needs a non-blank
     * name.
     */
    fun addSuc(device: Device) {
        subscription?.unsubscribe()
        time = 0
        setting?.saveString(SSID, requireView().findViewById<EditText>(R.id.et_monitor_pw).text.toString())
        if (mDialog == null) {
            mDialog = CommonDialog(baseActivity, com.ziwuxian.c2.R.layout.layout_dialog_input)
        }
        // Skips setup if the dialog is already showing, so a second success does not rebuild it.
        if (!mDialog!!.isShowing) {
            val inflate: View? = mDialog?.getContent()
            val editText = inflate?.findViewById<View>(com.ziwuxian.c2.R.id.et_input) as EditText
            mDialog?.setView(inflate)
            mDialog?.setTitleText("输入小智音箱的名字")
            mDialog?.setAutoDismiss(false)
            mDialog?.setOnCancelImageView {
                showToast("添加成功")
                this@XzBoxAdd.mDialog?.dismiss();
                addClose(device)
            }
            mDialog?.setAutoDismiss(false)
            mDialog?.setOnSureButton {
                val s = editText.text.toString()
                s.trim().let {
                    if (it == "") {
                        showToast("名字不为空")
                    } else {
                        // The trimmed name goes into both the device and its single port.
                        device.dname = it
                        device.pinfo!!.get(0).pname = it
                        addClose(device)
                        this@XzBoxAdd.mDialog?.dismiss();
                    }
                }
            }
            mDialog?.show()
        }
    }

    /**
     * initView already required user, userid and user_type. On retcode 0 a gateway becomes the
     * current gateway (server address and app port) and all views refresh; any other type posts a
     * device-list update; then the fragment closes.
     */
    fun addClose(device: Device) {
        deviceMode?.addWFDev(user!!.userid!!, user!!.user_type!!, device)
                ?.subscribe(Action1 { r ->
                    Logger.i("addWFDev:" + r)
                    if (r.retcode == 0) {
                        if (device.dtype == Device.type.DEVICE_TYPE_GW) {
                            deviceMode?.saveGwNow(device.did!!, device.dname!!, 0, r.data.svr_addr, r.data.app_port)
                            G.refreshAll()

                        } else {
                            RxManage().postVague("action_update_list_device:" + DeviceHomeViewMode.Mode.DEVICE_VIEW_MODE_CONTROL + ":DeviceHomeViewMode", "device_list")
                        }
                        this@XzBoxAdd.close()
                    } else {
                        // Retcode 711 gets the device id appended to the server's message.
                        if (r.retcode == 711) {
                            r.retmsg += "(" + device.did + ")"
                        }
                        this@XzBoxAdd.showErr(r.retmsg);
                    }
                }, Action1 { e ->
                    Logger.e("addWFDev:" + e);
                    this@XzBoxAdd.showErr("请求超时，请稍后再试")
                })
    }

    /**
     * With a known address, the work runs on an IO thread: connect, write the request, read one
     * line, parse it into BaseRespone. Any failure yields null. Only retcode 0 with api
     * NETWORK_RET counts as success. Without an address it only fetches one and leaves sendState
     * alone.
     */
    fun checkNetWorkByTcp(mes: String) {
        if (addr != "" && port != -1 ) {
            Observable.just("").subscribeOn(Schedulers.io()).map {
                var req: BaseRespone<TcpCommonData>? = null
                try {
                    val socket = Socket(addr, port)
                    // Two-second read timeout; a timeout is an IOException, so it is caught and
                    // req stays null.
                    socket.setSoTimeout(2 * 1000)
                    val os = socket.getOutputStream()
                    os.write(mes.toByteArray())
                    val it = socket.getInputStream()
                    val line = readline(it)
                    Logger.i("XzGwBoxAdd--checkNetWorkByTcp:" + line)
                    line?.let {
                        if (CommonUtils.isJsonFormat(it)) {
                            req = FromJsonUtils(TcpCommonData::class.java, line).fromJson() as BaseRespone<TcpCommonData>
                        }
                    }
                    socket.close()
                } catch (e: UnknownHostException) {
                    e.printStackTrace()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                req
            }.observeOn(AndroidSchedulers.mainThread()).subscribe(Action1 { req ->
                if (req != null) {
                    if (req.retcode == 0 && req.api == CommandUtils.api.NETWORK_RET) {
                        checkNetWorkListener(req.data)
                    }
                }
                // Lets the loop retry on the next tick unless success already reset the state to
                // 0.
                if (sendState == 2) sendState = 1
            }, Action1<Throwable> {
                it.printStackTrace()
                if (sendState == 2) sendState = 1
            })
        }else{
            deviceMode?.initAndroidGw(dev_mac)?.subscribe(Action1 {
                Logger.i("XzGwBoxAdd--initAndroidGw:" + it)
                if (it.retcode == 0) {
                    addr = it.data.svr_addr
                    port = APiUrl.XZ_TCP_PORT
                }
            }, Action1<Throwable> { it.printStackTrace() })
        }
    }

    /**
     * Reads one byte at a time until a newline or end of stream; the newline is not kept. For
     * example, bytes {"a":1}\n give {"a":1}. No bytes give null. The text is decoded with the
     * default charset.
     */
    private fun readline(reader: InputStream): String? {
        var line: String? = null
        var baos: ByteArrayOutputStream = ByteArrayOutputStream();
        try {
            var b = ByteArray(1)
            while (-1 != reader.read(b) && (b[0] != '\n'.toByte())) {
                baos.write(b);
            }
            if (baos.size() == 0) {
                line = null;
            } else {
                line = String(baos.toByteArray());
            }
        } catch (e: IOException) {
            e.printStackTrace();
        }
        return line;
    }

    /**
     * Back goes from step 2 to step 1, closes from step 1, and asks for confirmation while
     * configuring.
     */
    override fun onLeftClick() {
        if (requireView().findViewById<LinearLayout>(R.id.ll_monitor_add_step1).isShown) {
            close()
        } else if (requireView().findViewById<LinearLayout>(R.id.ll_monitor_add_step2).isShown) {
            requireView().findViewById<LinearLayout>(R.id.ll_monitor_add_step1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.ll_monitor_add_step2).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.ll_monitor_add_step4).visibility = View.GONE
        } else if (requireView().findViewById<LinearLayout>(R.id.ll_monitor_add_step4).isShown) {
            showErr("正在配置小智，请在听到摄像机提示错误后进行此操作，是否继续？")
        }
    }

    /**
     * Stops the loop, cancels pending work and detaches the UDP receiver so later packets no
     * longer reach this fragment.
     */
    override fun onDestroy() {
        subscription?.unsubscribe()
        rxManage.clear()
        listener = null
        UDPSocketProvider.getInstance().receive = null
        super.onDestroy()
    }


    /**
     * Caches the drawable on the first call; it must be an AnimationDrawable, as set in initView.
     */
    fun startAnim() {
        if (animP == null) {
            val img = requireView().findViewById<ImageView>(R.id.iv_monitor_icon_center)
            val drawable = img.drawable
            animP = drawable as AnimationDrawable
        }
        animP?.start()
    }

    fun stopAnim() {
        animP?.stop()
    }
}
