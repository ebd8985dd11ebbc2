/*
 * Keeps a TCP link to the current gateway's server alive, and forwards camera alarms. onCreate
 * registers an XM manager connect listener, starts a 10-second heartbeat and connects to the
 * address from gwNow. Once connected, each received message marks the service connected,
 * dispatches JSON by its "api" field, and lowers the heartbeat counter. checkHeart pings and
 * counts heartbeats without any data received. It reconnects through the one-second reconnect
 * timer when the gateway address changes or after three unanswered pings. When the XM manager is
 * connected, type-3 camera alarms have their picture downloaded, and the home screen is then
 * notified.
 */
package com.garreto.smart.ui.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.google.gson.JsonParser
import com.nordaren.core.event.XmSysEvent
import com.nordaren.core.model.XmAlarm
import com.nordaren.core.model.XmErrInfo
import com.nordaren.core.sysInterface.OnXmAlarmDownloadListener
import com.nordaren.core.sysInterface.OnXmMgrConnectStateChangeListener
import com.garreto.smart.app.BaseApplication
import com.garreto.smart.app.G
import com.garreto.smart.app.Setting
import com.garreto.smart.base.entity.GwInfo
import com.garreto.smart.base.net.CommandUtils
import com.garreto.smart.base.net.NetCenter
import com.garreto.smart.base.net.OnReceive
import com.garreto.smart.base.net.TCPSocketProvider
import com.garreto.smart.base.utils.CommonUtils
import com.garreto.smart.base.utils.Logger
import com.garreto.smart.base.utils.RxManage
import com.garreto.smart.mode.DeviceMode
import com.garreto.smart.mode.SystemMode
import com.garreto.smart.ui.activity.MainActivity
import com.garreto.smart.ui.viewmode.nordaren.XmMonitorViewMode
import java.io.File
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.Subscription
import rx.functions.Action1

class ConnectService : Service() {
    private var setting: Setting? = null

    private val netCenter: NetCenter = NetCenter.getInstance()
    private val tcpClient: TCPSocketProvider = netCenter.tcpClient
    private val commandUtils: CommandUtils? = netCenter.commandUtils
    private val rxManage = RxManage()

    private val deviceMode: DeviceMode
    private var gw: GwInfo

    /**
     * Address and port the current connection was opened with. checkHeart compares them with gwNow
     * to detect a changed gateway. onCreate overwrites these start values before the first
     * connect.
     */
    var port_now: Int = 8017
    var addr_now: String = "203.0.113.30"

    /**
     * Prefers the gateway DeviceMode reports now and falls back to the GwInfo made in init, so it
     * is never null.
     */
    private val gwNow: GwInfo
        get() = deviceMode.gwNow ?: gw

    /**
     * subscription drives the heartbeat, subscription_xm the delayed XM re-login, and
     * subscription_connect the pending reconnect timer. Each is unsubscribed before it is
     * replaced, so at most one of each runs.
     */
    private var subscription: Subscription? = null
    private var subscription_xm: Subscription? = null
    private var subscription_connect: Subscription? = null

    init {
        deviceMode = DeviceMode(BaseApplication.getInstance().applicationContext)
        gw = GwInfo()
    }

    /**
     * On connect the alarm listener is registered. On disconnect it is removed and, if
     * state.isLogin is set, loginXmMgr(false) runs one second later. Errors from that timer are
     * ignored.
     */
    private val onXmMgrConnectStateChangeListener = object : OnXmMgrConnectStateChangeListener {
        override fun onChange(b: Boolean) {
            if (b) {
                XmMonitorViewMode.getInstance(BaseApplication.getInstance())
                    .registerOnAlarmListener(onXmDevAlarmListener)
            } else {
                XmMonitorViewMode.getInstance(BaseApplication.getInstance())
                    .unregisterOnAlarmListener(onXmDevAlarmListener)
                if (state.isLogin) {
                    subscription_xm?.unsubscribe()
                    subscription_xm =
                        Observable.timer(1L, TimeUnit.SECONDS).subscribe(Action1<Long> {
                            XmMonitorViewMode.getInstance(BaseApplication.getInstance())
                                .loginXmMgr(false)
                        }, Action1<Throwable> {
                        })
                }
            }
        }
    }

    private val onXmDevAlarmListener = object : XmSysEvent.OnXmDevAlarmListener {
        override fun onAlarm(xmAlarm: XmAlarm) {
            Logger.i("OnXmDevAlarmListener:" + xmAlarm.getmCameraId())
            Logger.i(
                "OnXmDevAlarmListener:" + xmAlarm.getmCameraId() + ":" + xmAlarm.getmAlarmCode() + ":" + xmAlarm.getmAlarmType()
                        + ":" + xmAlarm.toString()
            )
            // Only alarms of type 3 download a picture; every other alarm is only logged.
            if (xmAlarm.getmAlarmType() != 40 && xmAlarm.getmAlarmType() == 3) {
                val url =
                    G.STORAGEPATH + "nvCamera/alarm/"
                // Creates the alarm folder on demand. The download gets that folder plus the
                // camera id, and the current timestamp as a string.
                val file = File(url)
                if (!file.exists()) {
                    file.mkdirs()
                }
                val dt = CommonUtils.getTimestamp()
                val xmBaseViewMode = XmMonitorViewMode.getInstance(BaseApplication.getInstance())
                xmBaseViewMode.xmDownloadAlarmPic(xmAlarm.getmCameraId(), url + xmAlarm.getmCameraId(), "" + dt, xmAlarm,
                    object : OnXmAlarmDownloadListener {
                        override fun onSuccess() {
                            Logger.i("xmDownloadAlarmPic:suc")
                            // Uses the same preference store name as onCreate, so other readers of
                            // alarm_show see the flag. Then it posts alarm_show to the
                            // action_security_home_update listeners.
                            val set = Setting(this@ConnectService.baseContext, "ZiWuXianSmart2")
                            set.saveBoolean("alarm_show", true)
                            rxManage.post("action_security_home_update", "alarm_show")
                        }

                        override fun onErr(xmErrInfo: XmErrInfo?) {
                            Logger.e("xmDownloadonErr:" + xmErrInfo)
                        }

                        override fun onTfCardNotExist() {
                            Logger.e("xmDownloadAlarmPic:TF卡不存在")
                        }

                        override fun onPicNotExist() {
                            Logger.e("xmDownloadAlarmPic:图片不存在")
                        }
                    })
            }

        }

    }

    /**
     * Shared flags outside any instance. isLogin gates the XM re-login on disconnect and
     * checkXmLogin.
     */
    object state {


        private var isConnect2: Boolean = false
        var isConnect: Boolean
            get() = isConnect2
            set(isConnect) {
                isConnect2 = isConnect
                if (isConnect2 && MainActivity.isShowBaseText) {
                    RxManage().post("main_activity", "net_state")
                }
                if (!isConnect2) {
                    RxManage().post("main_activity", "net_state")
                }
            }

        var isLogin: Boolean = false
    }

    /**
     * Pings sent since data last arrived. checkHeart increments it, and onReceive decrements it
     * and clamps it at zero. Example: three pings with no reply take it 0→1→2→3, which triggers a
     * reconnect and resets it to 0.
     */
    internal var heart_num: Int = 0

    /**
     * Returns no binder, so the service is only started, never bound.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        Logger.i("ConnectService:oncreate")
        setting = Setting(this, "ZiWuXianSmart2")
        XmMonitorViewMode.getInstance(BaseApplication.getInstance())
            .registerOnMgrConnectChangeListener(onXmMgrConnectStateChangeListener)
        if (subscription != null) {
            subscription!!.unsubscribe()
        }
        // The heartbeat starts before the first connect, and its first tick comes 10 seconds
        // later.
        subscription = Observable.interval(10, TimeUnit.SECONDS).subscribe { checkHeart() }
        addr_now = gwNow.svr_addr
        port_now = gwNow.app_port
        tcpConnect(addr_now, port_now)
    }

    override fun onDestroy() {
        // Removes both XM listeners and cancels all three timers, so no callback reaches this
        // service after it is destroyed.
        XmMonitorViewMode.getInstance(BaseApplication.getInstance())
            .unregisterOnAlarmListener(onXmDevAlarmListener)
        XmMonitorViewMode.getInstance(BaseApplication.getInstance())
            .unregisterOnMgrConnectChangeListener(onXmMgrConnectStateChangeListener)
        if (subscription_connect != null) {
            subscription_connect!!.unsubscribe()
        }
        if (subscription != null) {
            subscription!!.unsubscribe()
        }
        subscription_xm?.unsubscribe()
        rxManage.clear()
        super.onDestroy()
    }


    private fun tcpConnect(ip: String, port: Int) {
        // Marked disconnected first, so net_state is posted while the attempt is pending.
        state.isConnect = false
        tcpClient.connect(ip, port).subscribe({
            // The receive handler is installed only after the connect succeeds, replacing any
            // earlier one.
            tcpClient.receive = object : OnReceive {
                override fun onReceive(result: String) {
                    state.isConnect = true
                    if (result.isNotEmpty() && CommonUtils.isJsonFormat(result)) {
                        val jsonParser = JsonParser()
                        val element = jsonParser.parse(result)
                        val api = element.asJsonObject.get("api").asString
                        // Ping replies are not dispatched; like any message, they only lower
                        // heart_num below.
                        if (api != null && api != "" && api != CommandUtils.api.PING_RETURN) {
                            // Other messages go to analysisTcpResponse first, and then to the
                            // request queue under their api.
                            netCenter.commandUtils!!.analysisTcpResponse(result, api, this@ConnectService)
                            netCenter.requestQueue!!.handOut(api, result)

                        }
                    }
                    // Any incoming data counts as an answer to a pending heartbeat
                    heart_num -= 1
                    if (heart_num < 0) heart_num = 0
                    // Incoming data cancels a scheduled reconnect, because the link is answering.
                    if (subscription_connect != null) {
                        subscription_connect!!.unsubscribe()
                    }
                }
            }

            Logger.i("ConnectService:tcp connect success addr_now=" + addr_now + " port_now=" + port_now)
            // A successful connect cancels any reconnect still scheduled from an earlier failure.
            if (subscription_connect != null) {
                subscription_connect!!.unsubscribe()
            }
            // Authenticates with the stored gateway MAC. If none is saved, no authentication
            // message is sent.
            val gwMac = setting?.loadString("app_gw_mac")
            if (gwMac != null && gwMac != "") {
                netCenter.tcpSend(commandUtils!!.appClientOuth(gwMac, "20160825"))
            }
        }, {
            it.printStackTrace()
            Logger.e(it.toString())
            // Each failure schedules another attempt, so connecting retries every second without a
            // limit.
            reconnect()
        })

    }

    /**
     * Reads gwNow when the timer fires rather than when it is scheduled, so the newest gateway
     * address is used. A later call cancels a timer that has not fired.
     */
    fun reconnect() {
        subscription_connect?.unsubscribe()
        subscription_connect = Observable.timer(1L, TimeUnit.SECONDS).subscribe {
            val gw_now = gwNow
            addr_now = gw_now.svr_addr
            port_now = gw_now.app_port
            Logger.e("ConnectService:tcp reconnect addr_now=" + addr_now + " port_now=" + port_now + " ")
            tcpConnect(addr_now, port_now)
        }
    }

    fun checkHeart() {
        val gwMac = setting?.loadString("app_gw_mac")
        if (gwMac != null && gwMac != "") {
            // A ping is sent even without a saved MAC, with an empty string in its place.
            netCenter.tcpSend(commandUtils!!.appPing(BaseApplication.getInstance().applicationContext, gwMac))
        } else {
            netCenter.tcpSend(commandUtils!!.appPing(BaseApplication.getInstance().applicationContext, ""))
        }
        Logger.i("ConnectService_heart$heart_num")
        val gw_now = gwNow
        Logger.i("ConnectService_heart:checkHeart:addr_now=" + addr_now + " port_now=" + port_now + "  gw_now:" + gw_now)
        // If the gateway's address or port differs from the connected one, the link is dropped and
        // rebuilt to the new address. The counter below still advances on this tick.
        if (addr_now != gw_now.svr_addr || port_now != gw_now.app_port) {
            tcpClient.disconnect()
            reconnect()
        }
        // Reconnect after three heartbeats without any answer
        heart_num++
        if (heart_num >= 3) {
            heart_num = 0
            Logger.e("ConnectService_heart:tcp reconnect")
            tcpClient.disconnect()
            reconnect()
        }

    }

    /**
     * Runs only while state.isLogin is set and a current user exists. It logs into XM with that
     * user's id when no XM account is active or the active one has another username. Otherwise
     * nothing happens.
     */
    fun checkXmLogin() {
        if (state.isLogin) {
            val systemMode = SystemMode(this)
            val userNow = systemMode.queryUserNow()
            if (userNow != null) {
                val xmAccount = XmMonitorViewMode.getInstance(BaseApplication.getInstance()).getCurAccout()
                if (xmAccount == null) {
                    var userid = userNow.userid
                    if (userid != null) {
                        XmMonitorViewMode.getInstance(BaseApplication.getInstance()).loginXmAccount(userid)
                    }
                } else if (xmAccount.getmUsername() != userNow.userid) {
                    var userid = userNow.userid
                    if (userid != null) {
                        XmMonitorViewMode.getInstance(BaseApplication.getInstance()).loginXmAccount(userid)
                    }
                }
            }
        }
    }

}
