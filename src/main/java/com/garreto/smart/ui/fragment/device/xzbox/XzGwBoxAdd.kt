/*
 * Walks the user through adding a gateway box over Wi-Fi and Bluetooth. Step one reads the current
 * Wi-Fi SSID and any saved password, and step two searches for classic Bluetooth devices.
 * ConnectThread opens an RFCOMM socket and streams received text to listener, while startSendInfo
 * ticks once a second on the main thread. checkNetWorkListener turns a reply into a Device, addSuc
 * asks for a name, and addClose registers it with the server. The fields thread_id, subscription,
 * time and sendState are shared between the UI thread and the connection thread.
 */
package com.garreto.smart.ui.fragment.device.xzbox

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import android.content.Context
import android.databinding.ViewDataBinding
import android.graphics.Paint
import android.graphics.drawable.AnimationDrawable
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

import com.inuker.bluetooth.library.connect.response.BleReadResponse
import com.inuker.bluetooth.library.search.SearchRequest
import com.inuker.bluetooth.library.search.SearchResult
import com.garreto.smart.app.G
import com.garreto.smart.app.Setting
import com.garreto.smart.base.TitleFragment
import com.garreto.smart.base.entity.BaseRespone
import com.garreto.smart.base.entity.Device
import com.garreto.smart.base.entity.GwAddr
import com.garreto.smart.base.entity.TcpCommonData
import com.garreto.smart.base.entity.User
import com.garreto.smart.base.net.OnReceive
import com.garreto.smart.base.utils.BluetoothUtils
import com.garreto.smart.base.utils.Logger
import com.garreto.smart.base.utils.NetUtils
import com.garreto.smart.base.utils.RxManage
import com.garreto.smart.base.utils.WifiSearcher
import com.garreto.smart.mode.DeviceMode
import com.garreto.smart.mode.SystemMode
import com.garreto.smart.ui.custom.dialog.CommonDialog
import com.garreto.smart.ui.viewmode.device.DeviceHomeViewMode
import com.ziwuxian.c2.R
import com.lorrevio.c2.R as IdR

import java.io.IOException
import java.nio.charset.Charset
import java.util.UUID
import java.util.concurrent.TimeUnit

import org.jetbrains.anko.onClick

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1

class XzGwBoxAdd : TitleFragment<ViewDataBinding>() {
    override fun layoutRes(): Int {
        return R.layout.fragment_xm_camera_add
    }

    /**
     * Sets up the title and the user check, then shows only the step-one panel and starts the icon
     * animation. If systemMode is still null or the user lacks an id or type, the fragment shows a
     * toast and closes without wiring any clicks.
     */
    override fun initView() {
        setText("添加小智网关")
        setRightVisibility(View.GONE)
        setRegister(true)
        user = systemMode?.queryUserNow()
        if (user == null || user!!.userid == null || user!!.userid == "" || user!!.user_type == null) {
            showToast("请先登录")
            close()
        } else {
            // The Setting store keeps Wi-Fi passwords keyed by SSID; addSuc writes to it and step
            // one reads from it.
            setting = Setting(baseActivity as Context, "ZiWuXianSmart2")
            view!!.findViewById<TextView>(IdR.id.tv_monitor_no_light).setPaintFlags(Paint.UNDERLINE_TEXT_FLAG) //下划线

            // 设置初始界面
            view!!.findViewById<LinearLayout>(IdR.id.ll_monitor_add_step1).visibility = View.VISIBLE
            view!!.findViewById<LinearLayout>(IdR.id.ll_monitor_add_step2).visibility = View.GONE
            view!!.findViewById<LinearLayout>(IdR.id.ll_monitor_add_step4).visibility = View.GONE

            // The drawable set here must be an AnimationDrawable, because startAnim casts it to
            // one.
            view!!.findViewById<ImageView>(IdR.id.iv_monitor_icon_center).setImageResource(R.drawable.device_xiaozhi_anim)

            startAnim()

            initOnClick()
        }
    }

    override fun initViewMode() {
        deviceMode = DeviceMode(baseActivity!!)
        systemMode = SystemMode(baseActivity!!)
    }

    override fun updateView() {

    }

    /**
     * Set once in initView; addClose dereferences userid and user_type with !!, relying on the
     * login check having passed.
     */
    var user: User? = null
    /**
     * The one-second ticker from startSendInfo; it is unsubscribed before each restart, on success
     * and in onDestroy, so at most one runs.
     */
    var subscription : Subscription? = null
    var time: Int = 0
    var setting: Setting? = null
    var deviceMode: DeviceMode? = null
    var systemMode: SystemMode? = null
    var wifiSearcher: WifiSearcher? = null
    @JvmField
    var sendState: Int = 0
    var mDialog: CommonDialog? = null
    /**
     * Only the newest thread's id matches thread_id; older threads leave their read loop on the
     * next pass.
     */
    internal var bluetoothThread: ConnectThread? = null // 蓝牙连接线程

    @JvmField
    var SSID: String = ""
    @JvmField
    var PW : String = ""
    @JvmField
    var type_2 :Int = 2
    /**
     * Never assigned here; checkNetWorkListener uses a local variable of the same name instead.
     */
    var dev_mac : String = ""
    var dev_type : String = ""
    var addr : String = ""
    var port : Int = -1

    internal var bluetooth: SearchResult? = null // 蓝牙模块
    private val rxManage = RxManage()

    /**
     * Wires the three step buttons and the password-visibility toggle.
     */
    fun initOnClick() {
        view!!.findViewById<Button>(IdR.id.btn_monitor_step1).onClick {
            if (!NetUtils.isWifiConnected(context)) {
                showSuperDialog("提示", "请连接WIFI", XzGwBoxAddInitOnClickClosure1x1)
            } else {
                val info = NetUtils.getWifiInfo(context)
                if (info != null) {
                    // Removes every double quote from the reported SSID, so "Home" becomes Home
                    // before it is shown and used as the password key.
                    SSID = info.ssid.replace("\"", "")
                    view!!.findViewById<EditText>(IdR.id.tv_monitor_ssid).setText(SSID)
                    // Keeps the previous PW when setting is null or the lookup gives null.
                    PW = setting?.loadString(SSID) ?: PW
                    view!!.findViewById<EditText>(IdR.id.et_monitor_pw).setText(PW)
                    view!!.findViewById<LinearLayout>(IdR.id.ll_monitor_add_step1).visibility = View.GONE
                    view!!.findViewById<LinearLayout>(IdR.id.ll_monitor_add_step2).visibility = View.VISIBLE
                    view!!.findViewById<LinearLayout>(IdR.id.ll_monitor_add_step4).visibility = View.GONE

                    // 获取wifi加密方式
                    type_2 = NetUtils.getCurrentWifiSecurity(baseActivity)
                } else {
                    showSuperDialog("提示", "请连接WIFI", XzGwBoxAddInitOnClickClosure1x3)
                }
            }
        }

        view!!.findViewById<Button>(IdR.id.btn_monitor_step2).onClick {
            // An empty password stops here, so the Bluetooth search only starts with a non-empty
            // PW.
            if (TextUtils.isEmpty(view!!.findViewById<EditText>(IdR.id.et_monitor_pw).getText().toString())) {
                showSuperDialog("提示","密码不为空", null)
            } else {
                showProgress(false, "正在搜索蓝牙热点")
                PW = view!!.findViewById<EditText>(IdR.id.et_monitor_pw).getText().toString()
                initBluetoothSearcher()
            }
        }

        // Step four has no action of its own; it only shows a confirmation through showErr.
        view!!.findViewById<Button>(IdR.id.btn_monitor_step4).onClick {
            // 再次提醒
            showErr("正在配置小智，请在听到小智提示错误后进行此操作，是否继续？")
        }
        // Toggles between masked and plain text, then moves the cursor back to the end, because
        // changing the transformation method resets the selection.
        view!!.findViewById<ImageView>(IdR.id.iv_pwd_show).onClick {
            if (pwd_show) {
                pwd_show = false
                view!!.findViewById<ImageView>(IdR.id.iv_pwd_show).setImageDrawable(baseActivity!!.getResources().getDrawable(R.drawable.iv_pwd_hide))
                view!!.findViewById<EditText>(IdR.id.et_monitor_pw).setTransformationMethod(PasswordTransformationMethod.getInstance())
            } else {
                pwd_show = true
                view!!.findViewById<ImageView>(IdR.id.iv_pwd_show).setImageDrawable(baseActivity!!.getResources().getDrawable(R.drawable.iv_pwd_show))
                view!!.findViewById<EditText>(IdR.id.et_monitor_pw).setTransformationMethod(HideReturnsTransformationMethod.getInstance())
            }
            view!!.findViewById<EditText>(IdR.id.et_monitor_pw).postInvalidate()
            //切换后将EditText光标置于末尾
            val charSequence = view!!.findViewById<EditText>(IdR.id.et_monitor_pw).getText()
            if (charSequence is Spannable) {
                val spanText = charSequence as Spannable
                Selection.setSelection(spanText, charSequence.length)
            }
        }
    }

    private var pwd_show : Boolean = false
    /**
     * Moves the message onto the main thread before handing it to the closure, so callers on
     * RxJava or Bluetooth threads can use it.
     */
    fun showErr(mes : String) {
        Observable.just("")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(XzGwBoxAddShowErrClosure(this, mes))
    }

    /**
     * Fetches the Wi-Fi info but discards the result.
     */
    fun connectAp() {
        NetUtils.getWifiInfo(baseActivity as Context)
    }

    private var openedBluetooth = false
    // 搜索蓝牙设备
    fun initBluetoothSearcher() {
        // Records that this fragment turned Bluetooth on, so onDestroy turns it off only in that
        // case.
        if (!BluetoothUtils.getClient().isBluetoothOpened) {
            BluetoothUtils.getClient().openBluetooth()
            openedBluetooth = true
            showToast("请打开蓝牙")
        }
        // 先中断全部搜索
        BluetoothUtils.getClient().stopSearch()
        // 设置搜索时间
        val request = SearchRequest.Builder().searchBluetoothClassicDevice(3000).build()
        BluetoothUtils.getClient().search(request, XzGwBoxAddInitBluetoothSearcherClosure(this))
    }

    // 连接蓝牙设备
    internal var thread_id: Int = 0
    /**
     * Each call replaces the previous connection. It cancels the old thread, bumps thread_id and
     * starts a fresh ConnectThread for the chosen device.
     */
    fun startConnectBlue(device: SearchResult) {
        bluetooth = device
        BluetoothUtils.getClient().registerConnectStatusListener(device.address, mBleConnectStatusListener)
        val mac = device.address
        val mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        // Cancel any thread attempting to make a connection
        bluetoothThread?.cancel()
        // The new id makes any older thread fail its id check; for example, with id 4 running,
        // this sets 5 and thread 4 exits its loop.
        thread_id += 1
        // 防止越界
        if (thread_id >= 10000) {
            thread_id = 0
        }
        showProgress(false, "正在连接蓝牙")
        val bluetoothDevice = mBluetoothAdapter.getRemoteDevice(mac)
        bluetoothThread = ConnectThread(bluetoothDevice, thread_id)
        bluetoothThread?.start()
    }

    /**
     * The service and characteristic use the same UUID string that ConnectThread passes for its
     * RFCOMM socket.
     */
    private val serviceUUID = UUID.fromString("84D1319C-FBAF-644C-901A-8F091F25AF04")
    private val characterUUID = UUID.fromString("84D1319C-FBAF-644C-901A-8F091F25AF04")
    /**
     * Performs a BLE characteristic read on the chosen device and only logs the code and data.
     */
    fun blueToothRead() {
        if (bluetooth != null) {
            BluetoothUtils.getClient().read(bluetooth!!.address, serviceUUID, characterUUID, BleReadResponse { code, data ->
                Logger.i("BluetoothSearcher mca"+bluetooth!!.address+" 收到<<<<<<<<code=" + code + "  " +data.toString())
            })
        }
    }

    /**
     * Does nothing when no device has been chosen; otherwise the text goes out through the current
     * thread's socket.
     */
    fun blueToothWrite(mes : String) {
        if (bluetooth != null) {
            Logger.i("BluetoothSearcher mca"+bluetooth!!.address+" 发送>>>>>>>"+mes)
            bluetoothThread?.send(mes)
        }
    }

    /**
     * Called from ConnectThread after connecting, on that background thread. It resets the time
     * and sendState counters before the closure starts receiving one tick per second on the main
     * thread.
     */
    fun startSendInfo() {
        subscription?.unsubscribe()
        time = 0
        sendState = 0
        subscription = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(XzGwBoxAddStartSendInfoClosure(this), XzGwBoxAddStartSendInfoClosure2)
    }

    // 监听设备连接
    private val mBleConnectStatusListener = XzGwBoxAddMBleConnectStatusListenerClosure()
    @JvmField
    var position = -1

    private val TIME_OUT_SCAN : Long = 10000
    /**
     * Receives each decoded chunk from the read loop; onDestroy nulls it so later chunks are
     * dropped.
     */
    internal var listener:OnReceive? = XzGwBoxAddListenerClosure(this)

    // 蓝牙返回值
    @JvmField
    var devices: MutableList<SearchResult> = ArrayList()
    /**
     * Closes the Bluetooth socket first, whether or not re is null. A null reply ends here with no
     * device added.
     */
    fun checkNetWorkListener(re:TcpCommonData?) {
        // 断开蓝牙
        bluetoothThread?.cancel()
        // 在蓝牙返回值中获取dev_mac与type
        if (re != null) {
            // This local shadows the dev_mac field, so the field keeps its empty value.
            var dev_mac = re.dev_mac
            subscription?.unsubscribe()
            time = 0
            sendState = 0
            val device = Device()
            // The reported MAC serves as both device id and gateway MAC.
            device.did = dev_mac
            device.gw_mac = dev_mac
            device.dname = "小智音箱"
            device.pnum = 1
            val i = re.dtype
            device.dtype = i
            device.dzone = 1000000000
            device.dzname = "default"
            device.donline = 1
            device.pinfo = ArrayList()
            // Exactly one port entry is added; addSuc later renames pinfo[0], which relies on this
            // entry existing.
            val pinfosBean = Device.PinfoBean()
            pinfosBean.pid = 1
            pinfosBean.pname = "小智音箱"
            pinfosBean.pstate = "00"
            pinfosBean.did = re.dev_mac
            device.pinfo!!.add(pinfosBean)
            addSuc(device)
        }
    }

    /**
     * 设备添加成功回调
     */
    fun addSuc(device: Device) {
        subscription?.unsubscribe()
        time = 0
        setting?.saveString(SSID,view!!.findViewById<EditText>(IdR.id.et_monitor_pw).text.toString())
        // The dialog is created once and reused. If it is already showing, a second success call
        // does nothing, so duplicate replies do not stack dialogs.
        if (mDialog == null) {
            mDialog = CommonDialog(baseActivity as Context, R.layout.layout_dialog_input)
        }
        if (!mDialog!!.isShowing) {
            val input = mDialog?.content
            val editText = input?.findViewById<View>(R.id.et_input) as EditText
            mDialog?.setView(input)
            mDialog?.setTitleText("输入小智音箱的名字")
            mDialog?.setAutoDismiss(false)
            // Closing the dialog still registers the device, keeping the default name set in
            // checkNetWorkListener.
            mDialog?.setOnCancelImageView(View.OnClickListener {
                showToast("添加成功")
                mDialog?.dismiss()
                addClose(device)
            })
            mDialog?.setAutoDismiss(false)
            mDialog?.setOnSureButton(View.OnClickListener {
                // A name that is blank after trimming is rejected and the dialog stays open, since
                // auto-dismiss is off.
                val name = editText.text.toString().trim()
                if ("" == name) {
                    showToast("名字不为空")
                } else {
                    device.dname = name
                    device.pinfo!![0].pname = name
                    addClose(device)
                    mDialog?.dismiss()
                }
            })
            mDialog?.show()
        }
    }

    /**
     * Does nothing when deviceMode is null. Otherwise it posts the device and, on retcode 0,
     * closes the fragment.
     */
    fun addClose(device: Device) {
        if (deviceMode != null) {
            deviceMode!!.addWFDev(user!!.userid!!, user!!.user_type!!, device)?.
            subscribe(Action1<BaseRespone<GwAddr>> { r ->
                Logger.i("addWFDev:" + r)
                if (r.retcode == 0) {
                    // Gateway devices are saved locally with the server address and app port
                    // returned in r.data. Other types instead post a list-update message for
                    // DeviceHomeViewMode.
                    if (device.dtype == Device.type.DEVICE_TYPE_GW) {
                        deviceMode?.saveGwNow(device.did!!, device.dname!!,0,r.data.svr_addr,r.data.app_port)
                        //更新
                        G.refreshAll()
                    } else {
                        RxManage().postVague("action_update_list_device:" + DeviceHomeViewMode.Mode.DEVICE_VIEW_MODE_CONTROL
                                + ":" +DeviceHomeViewMode::class.java.simpleName,"device_list")
                    }
                    close()
                } else {
                    // For code 711 the device id is appended to the message, for example
                    // "msg(AA11)".
                    if (711 == r.retcode) {
                        r.retmsg += "(" + device.did + ")"
                    }
                    showErr(r.retmsg)
                }
            }, Action1<Throwable> { e ->
                Logger.e("addWFDev:" + e)
                // Any request error, not only a timeout, shows this timeout message.
                showErr("请求超时，请稍后再试")
            })
        }
    }

    /**
     * Back moves from step two to step one and closes from step one. On step four it only asks for
     * confirmation.
     */
    override fun onLeftClick() {
        if (view!!.findViewById<LinearLayout>(IdR.id.ll_monitor_add_step1).isShown) {
            close()
        } else if (view!!.findViewById<LinearLayout>(IdR.id.ll_monitor_add_step2).isShown) {
            view!!.findViewById<LinearLayout>(IdR.id.ll_monitor_add_step1).visibility = View.VISIBLE
            view!!.findViewById<LinearLayout>(IdR.id.ll_monitor_add_step2).visibility = View.GONE
            view!!.findViewById<LinearLayout>(IdR.id.ll_monitor_add_step4).visibility = View.GONE
        } else if (view!!.findViewById<LinearLayout>(IdR.id.ll_monitor_add_step4).isShown) {
            showErr("正在配置小智，请在听到摄像机提示错误后进行此操作，是否继续？")
        }
    }

    /**
     * Closes Bluetooth only if this fragment opened it. It then stops the ticker, closes the
     * socket and nulls listener before calling the base class.
     */
    override fun onDestroy() {
        if (openedBluetooth && BluetoothUtils.getClient().isBluetoothOpened) {
            BluetoothUtils.getClient().closeBluetooth()
        }
        subscription?.unsubscribe()
        bluetoothThread?.cancel()
        rxManage.clear()
        listener = null
        super.onDestroy()
    }

    private var animP: AnimationDrawable? = null
    /**
     * The constructor only creates the socket. run connects and reads on this thread, and the UI
     * thread calls send and cancel.
     */
    internal inner class ConnectThread(private val mmDevice: BluetoothDevice, private var thread_id: Int) : Thread() {
        private var mmSocket: BluetoothSocket? = null
        val add: XzGwBoxAdd get() = this@XzGwBoxAdd
        init {
            var tmp: BluetoothSocket? = null

            // Get a BluetoothSocket to connect with the given BluetoothDevice
            try
            {
                tmp = mmDevice.createRfcommSocketToServiceRecord(UUID.fromString("84D1319C-FBAF-644C-901A-8F091F25AF04"))
            }
            catch ( e:IOException) {
                // On failure mmSocket stays null, and run then takes its early failure path.
                Logger.i("create() failed")
            }
            mmSocket = tmp
        }

        override fun run() {
            Logger.i("BEGIN mConnectThread")
            // A socket that could not be created takes the same main-thread failure closure as a
            // failed connect.
            if (mmSocket == null) {
                Observable.just("主线程")
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(XzGwBoxAddConnectThreadRunClosure2(this))
                return
            }
            try
            {
                Logger.i("mmSocket.isConnected():"+mmSocket!!.isConnected())
                // Connect the device through the socket. This will block
                // until it succeeds or throws an exception
                mmSocket!!.connect()
                Logger.i("mmSocket.isConnected():"+mmSocket!!.isConnected())
                Observable.just("主线程")
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(XzGwBoxAddConnectThreadRunClosure(this))
                // The ticker starts only after a successful connect and before the first read.
                startSendInfo()
                val read = mmSocket!!.inputStream
                // 开始接收

                while(true) {
                    // The id is checked only between reads, so a superseded thread blocked in read
                    // leaves when cancel closes its socket.
                    if (thread_id != this@XzGwBoxAdd.thread_id) {
                        break
                    }
                    // Each read of up to 256 bytes is decoded as UTF-8 on its own and passed to
                    // listener as one string.
                    val buffer = ByteArray(256)
                    val bytes = read.read(buffer)
                    listener?.onReceive(String(buffer, 0, bytes, Charset.forName("utf-8")))
                }

            }
            catch( e:IOException) {
                e.printStackTrace()
                Logger.i("mmSocket.isConnected():connectionFailed"+mmSocket!!.isConnected())
                try {
                    mmSocket!!.close()
                    Logger.i("mmSocket.isConnected():close"+mmSocket!!.isConnected())
                }
                catch ( e2:IOException) {
                    e2.printStackTrace()
                }
                Observable.just("主线程")
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(XzGwBoxAddConnectThreadRunClosure2(this))
            }
        }

        /**
         * Writes only when the socket exists and is connected; write errors are printed and
         * dropped.
         */
        fun send(mes: String) {
            Logger.i("blueboothSend>>>>>>>>>"+mes)
            if (mmSocket!= null) {
                if (mmSocket!!.isConnected) {
                    try {
                        val outputStream = mmSocket!!.outputStream
                        val out = mes.toByteArray()
                        outputStream.write(out)
                        outputStream.flush()
                    } catch ( e : IOException) {
                        e.printStackTrace()
                    }
                }
            }
        }
        /**
         * Closing the socket makes a blocked connect or read on this thread throw IOException,
         * which ends run.
         */
        fun cancel() {
            try {
                mmSocket?.close()
            } catch ( e:IOException) {
                Logger.i("close() of connect socket failed")
            }
        }
    }

    //开始动画
    fun startAnim() {
        // Caches the drawable on the first call, so later calls restart the same animation.
        if (null == animP) {
            animP = view!!.findViewById<ImageView>(IdR.id.iv_monitor_icon_center).drawable as AnimationDrawable
        }
        animP?.start()
    }

    //结束动画
    fun stopAnim() {
        animP?.stop()
    }
}
