/*
 * Wraps a vendor camera SDK model in one shared instance: getInstance builds the SystemMode helper
 * and the model from a Context the first time it is needed. Most methods pass their arguments
 * straight to the model and wrap the caller's listener, so an error is logged through
 * showXmErrInfo before it is handed on. Account setup runs from addXmAccount to loginXmAccount,
 * which compares the locally stored user with the SDK's current account and logs out, initialises
 * or logs in as needed. onXmLogoutListener sends control back into loginXmAccount once a logout
 * completes. Live view, playback and recording share the flags isStop, isBackPlay and isRecord and
 * the companion's playId and backPlayId.
 */
package com.garreto.smart.ui.viewmode.nordaren

import android.content.Context
import android.text.TextUtils

import com.nordaren.core.event.XmSysEvent.OnXmDevAddListener
import com.nordaren.core.event.XmSysEvent.OnXmDevAlarmListener
import com.nordaren.core.event.XmSysEvent.OnXmDevDeleteListener
import com.nordaren.core.event.XmSysEvent.OnXmDevOnlineStateChangeListener
import com.nordaren.core.event.XmSysEvent.OnXmDevRenameListener
import com.nordaren.core.event.XmSysEvent.OnXmLogoutListener
import com.nordaren.core.event.XmSysEvent.OnXmPlayDisconnectListener
import com.nordaren.core.model.XmAccount
import com.nordaren.core.model.XmAlarm
import com.nordaren.core.model.XmAlarmInfo
import com.nordaren.core.model.XmDevice
import com.nordaren.core.model.XmDeviceVersion
import com.nordaren.core.model.XmErrInfo
import com.nordaren.core.model.XmInfoCacheState
import com.nordaren.core.model.XmInstallState
import com.nordaren.core.model.XmLanguage
import com.nordaren.core.model.XmLedBright
import com.nordaren.core.model.XmMotionParam
import com.nordaren.core.model.XmSharedUserInfo
import com.nordaren.core.model.XmStreamMode
import com.nordaren.core.model.XmTFCard
import com.nordaren.core.model.XmTimezone
import com.nordaren.core.model.XmVolume
import com.nordaren.core.model.XmWifi
import com.nordaren.core.sysInterface.OnGetStreamListener
import com.nordaren.core.sysInterface.OnXmAlarmDownloadListener
import com.nordaren.core.sysInterface.OnXmBeginTalkListener
import com.nordaren.core.sysInterface.OnXmBindListener
import com.nordaren.core.sysInterface.OnXmEndTalkListener
import com.nordaren.core.sysInterface.OnXmListener
import com.nordaren.core.sysInterface.OnXmMgrConnectStateChangeListener
import com.nordaren.core.sysInterface.OnXmRecordEventListener
import com.nordaren.core.sysInterface.OnXmSimpleListener
import com.nordaren.core.sysInterface.OnXmStartResultListener
import com.nordaren.core.sysInterface.OnXmVolumeSwitchListener
import com.nordaren.core.view.decoderView.IXmGlView
import com.nordaren.core.view.decoderView.XmGlView
import com.nordaren.core.view.widget.timeline.OnEnterRealTimeListener
import com.nordaren.core.view.widget.timeline.XmTimelineView
import com.garreto.smart.base.utils.CommonUtils
import com.garreto.smart.base.utils.Logger
import com.garreto.smart.base.utils.RxManage
import com.garreto.smart.mode.SystemMode
import com.garreto.smart.mode.XmMonitorModel
import com.garreto.smart.ui.viewmode.device.DeviceHomeViewMode

import java.util.HashMap

import rx.Subscription

/**
 * @description: 厂商SDK中间层(ViewMode)
 */
class XmMonitorViewMode {

    var context: Context? = null
    /**
     * Created by init. Calls written with ?. do nothing while it is null, but calls that end in !!
     * (or use xmMonitorModel!!) throw until init has run.
     */
    var xmMonitorModel: XmMonitorModel? = null
    /**
     * Cleared when playback stops or the timeline returns to real time. xmStopPlayback checks it
     * before stopping backPlayId.
     */
    var isBackPlay: Boolean = false
    /**
     * Set by xmDeviceStopPlay and reset only by a non-retry xmDevicePlay. A retry that arrives
     * after the user stopped video returns early instead of restarting it.
     */
    private var isStop: Boolean = false
    /**
     * Set when xmDeviceRecord is called while video is playing. xmDeviceStopRecord only asks the
     * model to stop when this is true.
     */
    internal var isRecord: Boolean = false
    /**
     * Reset to 0 by each fresh (non-retry) xmDevicePlay and incremented each time the manager
     * login inside xmDevicePlay fails.
     */
    var rePlayCount = 0
    var systemMode: SystemMode? = null
    /**
     * Of the three subscriptions, only timer_play is released, by clear().
     */
    var timer_login: Subscription? = null
    var timer_play: Subscription? = null
    var timer: Subscription? = null

    /**
     * Builds both helpers from the given context. getInstance calls this again whenever either one
     * is still null.
     */
    fun init(context: Context) {
        systemMode = SystemMode(context)
        xmMonitorModel = XmMonitorModel(context)
    }

    fun onDestroy() {

    }

    /**
     * 登陆ew账号
     */
    fun addXmAccount(Userid: String, Password: String) {
        // Both values must be non-empty. Otherwise nothing is sent and no callback or log happens.
        if (TextUtils.isEmpty(Userid) || TextUtils.isEmpty(Password)) {
            return
        }
        // The model returns an Rx observable of Boolean. On true, login continues with the same
        // user id. On false, the result is only logged. Stream errors go to
        // AddXmAccountErrorAction.
        xmMonitorModel?.addXmAccount(Userid, Password)?.subscribe({
            if (it) {
                Logger.i("addXmAccount:suc")
                loginXmAccount(Userid)
            } else {
                Logger.e("addXmAccount:default")
            }
        }, AddXmAccountErrorAction)
    }

    /**
     * 登录新账号
     */
    fun loginXmAccount(Userid: String) {
        // Without a model there is nothing to log into, so no listener is touched.
        if (xmMonitorModel == null) {
            return
        }
        // The logout listener is dropped first and registered again only on the branch below that
        // starts a logout. It is therefore active only while a logout started here is pending.
        unregisterOnLogoutedListener(onXmLogoutListener)
        // systemMode!! throws if init has not run. A null stored user makes the whole method a
        // no-op.
        systemMode!!.let {
            val user = it.queryUserNow()

            user?.let {
                // Only a request for the locally stored current user is acted on. Any other id is
                // ignored silently.
                if (Userid == user.userid) {
                    // If the SDK is signed in under a different username, it logs out first. When
                    // the logout finishes, onXmLogoutListener calls this method again with the
                    // stored id, and the account checks are repeated. Example: stored "u1", SDK
                    // account "u2" leads to xmLogout, then onLogouted, then loginXmAccount("u1").
                    if (getCurAccout() != null && getCurAccout()?.getmUsername() != user.userid) {
                        registerOnLogoutedListener(onXmLogoutListener)
                        xmLogout()
                        return
                    }

                    // Already signed in as this user: nothing more to do.
                    if (getCurAccout() != null && getCurAccout()?.getmUsername() == user.userid) {
                        return
                    }

                    // The SDK must be initialised before an account login. The init path hands the
                    // user id to LoginXmAccountSimpleListener. The other path logs in directly
                    // with the password derived by getPassWord.
                    if (!xmMonitorModel?.isInited()!!) {
                        xmMonitorModel?.xmInit(LoginXmAccountSimpleListener(this, Userid))
                    } else {
                        if (!TextUtils.isEmpty(Userid)) {
                            xmMonitorModel?.loginXmAccount(Userid, getPassWord(Userid), LoginXmAccountListener(this, Userid))
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取当前账户
     */
    fun getCurAccout(): XmAccount? {
        return xmMonitorModel?.getCurAccout()
    }

    /**
     * 登陆厂商mgx服务器
     */
    fun loginXmMgr(isUpdateList: Boolean) {
        // Only logs in when the manager is not connected. If it is already connected, no callback
        // runs and no list-update event is posted, even when isUpdateList is true.
        if (!isXmMgrConnected()) {
            xmMonitorModel?.loginXmMgr(object : OnXmSimpleListener {
                override fun onSuc() {
                    Logger.i("loginXmMgr:suc")
                    if (isUpdateList) {
                        // Posts a text event built from the action name, the control mode and the
                        // target view-model name, tagged "NvCamera". Receivers match on this exact
                        // text, so its format must not change.
                        val rxManage = RxManage()
                        rxManage.post(
                            "action_update_list_device:"
                                    + DeviceHomeViewMode.Mode.DEVICE_VIEW_MODE_CONTROL
                                    + ":DeviceHomeViewMode", "NvCamera"
                        )
                    }
                }

                // When the manager login fails, it falls back to a full account login for the
                // stored user. userid!! throws if that user has no id.
                override fun onErr(xmErrInfo: XmErrInfo?) {
                    showXmErrInfo("loginXmMgr", xmErrInfo)
                    systemMode!!.let {
                        val user = it.queryUserNow()
                        user?.let {
                            loginXmAccount(it.userid!!)
                        }
                    }
                }
            })
        }
    }

    fun isXmMgrConnected(): Boolean {
        // !! turns a missing model into an exception instead of returning false. The same holds
        // for isInit, xmMgrDisconnect and xmLogout.
        return xmMonitorModel?.isXmMgrConnected()!!
    }

    fun isInit(): Boolean {
        return xmMonitorModel?.isInited()!!
    }

    fun xmMgrDisconnect(): Boolean {
        return xmMonitorModel?.xmMgrDisconnect()!!
    }

    fun xmLogout(): Boolean {
        return xmMonitorModel?.xmLogout()!!
    }

    //监听ew账号改变
    val onXmLogoutListener = object : OnXmLogoutListener {
        override fun onLogouted(xmAccount: String?, UserName: String?) {
            systemMode!!.let {
                val user = it.queryUserNow()
                user?.userid?.let {
                    loginXmAccount(it)
                }
            }
        }
    }

    /**
     * 注册EW ws连接服务器监听
     */
    fun registerOnMgrConnectChangeListener(lis: OnXmMgrConnectStateChangeListener) {
        xmMonitorModel?.registerOnMgrConnectChangeListener(lis)
    }

    /**
     * 取消注册EW ws连接服务器监听
     */
    fun unregisterOnMgrConnectChangeListener(lis: OnXmMgrConnectStateChangeListener) {
        xmMonitorModel?.unregisterOnMgrConnectChangeListener(lis)
    }

    /**
     * 关联厂商设备
     */
    fun addXmMonitor(ssid: String, psw: String, lis: OnXmBindListener) {
        // Every one of the five outcomes first calls exitAllWork on the binder manager and then
        // forwards the same arguments to the caller. The binding work is ended whether the bind
        // succeeded or failed.
        xmMonitorModel?.addXmMonitor(ssid, psw, object : OnXmBindListener {
            override fun addedByOther(oldUser: String?, UUID: String?) {
                Logger.e("addXmMonitor:addedByOther")
                xmMonitorModel?.getXmBinderManager()?.exitAllWork()
                lis.addedByOther(oldUser, UUID)
            }

            override fun addedSuccess(xmDevice: XmDevice?) {
                xmMonitorModel?.getXmBinderManager()?.exitAllWork()
                lis.addedSuccess(xmDevice)
            }

            override fun addedBySelf(UUID: String?, ssid: String?) {
                xmMonitorModel?.getXmBinderManager()?.exitAllWork()
                lis.addedBySelf(UUID, ssid)
                Logger.e("addXmMonitor:addedBySelf")
            }

            override fun onDevConnectMgrErr(UUID: String?) {
                xmMonitorModel?.getXmBinderManager()?.exitAllWork()
                lis.onDevConnectMgrErr(UUID)
                Logger.e("addXmMonitor--onDevConnectMgrErr:" + UUID)
            }

            override fun addErr(UUID: String?, xmErrInfo: XmErrInfo?) {
                xmMonitorModel?.getXmBinderManager()?.exitAllWork()
                lis.addErr(UUID, xmErrInfo)
                Logger.e("addXmMonitor--addErr:" + xmErrInfo?.errId.toString())
                Logger.e("addXmMonitor--addErr:" + xmErrInfo?.errCode.toString())
                Logger.e("addXmMonitor--addErr:" + xmErrInfo?.discribe)
            }
        })
    }

    /**
     * 获取所有厂商设备信息
     */
    fun xmGetDeviceList(lis: OnXmListener<List<XmDevice>?>) {
        // If the manager is not connected, it logs in and then calls itself again, so the list is
        // fetched only on a connected pass. On login failure, the caller gets onErr first and then
        // the account-login fallback runs.
        if (!isXmMgrConnected()) {
            xmMonitorModel?.loginXmMgr(object : OnXmSimpleListener {
                override fun onSuc() {
                    // The retry only happens while a stored user exists. With no stored user, the
                    // caller's listener never hears back after a successful manager login.
                    systemMode!!.let {
                        val user = it.queryUserNow()
                        user?.let {
                            xmGetDeviceList(lis)
                        }
                    }
                    Logger.i("xmGetDeviceList:loginXmMgr:suc")
                }

                override fun onErr(xmErrInfo: XmErrInfo?) {
                    showXmErrInfo("loginXmMgr", xmErrInfo)
                    lis.onErr(xmErrInfo)
                    systemMode!!.let {
                        val user = it.queryUserNow()
                        user?.let {
                            loginXmAccount(it.userid!!)
                        }
                    }
                }
            })
        } else {
            xmMonitorModel?.xmGetDeviceList(lis)
        }
    }

    /**
     * 删除厂商设备信息
     */
    fun xmDeleteDevice(cameraid: Int, uuid: String, lis: OnXmSimpleListener) {
        // The wrapper only adds error logging. Success and failure reach the caller unchanged, and
        // this pattern repeats in the setting and query methods below.
        xmMonitorModel?.xmDeleteDevice(cameraid, uuid, object : OnXmSimpleListener {
            override fun onSuc() {
                lis.onSuc()
            }

            override fun onErr(xmErrInfo: XmErrInfo?) {
                showXmErrInfo("xmDeleteDevice", xmErrInfo)
                lis.onErr(xmErrInfo)
            }
        })
    }

    /**
     * 获取ew设备在线状态
     */
    fun xmGetOnlineState(cameraId: Int, lis: OnXmSimpleListener) {
        xmMonitorModel?.xmGetOnlineState(cameraId, object : OnXmSimpleListener {
            override fun onSuc() {
                lis.onSuc()
            }

            override fun onErr(xmErrInfo: XmErrInfo?) {
                showXmErrInfo("xmGetOnlineState", xmErrInfo)
                lis.onErr(xmErrInfo)
            }
        })
    }

    /**
     * 设备设备在线和离线状态监听
     */
    fun registerOnDevOnlineStateListener(lis: OnXmDevOnlineStateChangeListener) {
        xmMonitorModel?.registerOnDevOnlineStateListener(lis)
    }

    /**
     * 取消注册设备在线和离线状态监听
     */
    fun unregisterOnDevOnlineStateListener(lis: OnXmDevOnlineStateChangeListener) {
        xmMonitorModel?.unregisterOnDevOnlineStateListener(lis)
    }

    /**
     * 播放设备
     */
    fun xmDevicePlay(xmGlView: XmGlView, cameraid: Int, lis: OnXmStartResultListener, isRetry: Boolean) {
        // A call from the UI (isRetry false) clears the stop flag and the retry counter. A
        // reconnect retry keeps them, so a stop issued during the reconnect still takes effect at
        // the next check.
        if (!isRetry) {
            isStop = false
            rePlayCount = 0
        }

        if (isStop) {
            return
        }

        // The stale manager session is dropped before logging in again. Only a successful login
        // retries playback, with isRetry true. A failed login just increments rePlayCount, and
        // there is no further attempt.
        if (!isXmMgrConnected()) {
            xmMgrDisconnect()
            xmMonitorModel?.loginXmMgr(object : OnXmSimpleListener {
                override fun onSuc() {
                    Logger.i("loginXmMgr:suc")
                    xmDevicePlay(xmGlView, cameraid, lis, true)
                }

                override fun onErr(xmErrInfo: XmErrInfo?) {
                    showXmErrInfo("xmDevicePlay:loginXmMgr", xmErrInfo)
                    rePlayCount++
                }
            })
        } else {
            Logger.i("xmDevicePlay:" + cameraid)
            // The start result goes to XmDevicePlayStartListener, which receives this instance,
            // the caller's listener, the camera id and the view.
            xmMonitorModel?.xmDevicePlay(xmGlView, cameraid, XmDevicePlayStartListener(this, lis, cameraid, xmGlView))
        }
    }

    /**
     * 设置视频流监听
     */
    fun xmDeviceStreamListener(listener: OnGetStreamListener?) {
        xmMonitorModel?.xmDeviceStreamListener(listener)
    }

    /** 回放录像
     * @param cameraId
     * @param xmTimelineView
     * @param xmGlView
     * @param lis
     */
    fun xmGetRemoteDeviceListFromNet(cameraId: Int, xmTimelineView: XmTimelineView?, xmGlView: XmGlView, lis: OnXmStartResultListener) {
        // Nothing is fetched here. It only installs three listeners on the timeline, and a null
        // timeline makes the call a no-op. The no-signal and playback listeners get this instance
        // so they can act on shared state.
        xmTimelineView?.setOnEnterNosignZoneListener(NoSignZoneListener(this, cameraId, xmTimelineView))
        xmTimelineView?.setOnEnterPlaybackListener(PlaybackListener(this, cameraId, xmGlView, xmTimelineView))
        xmTimelineView?.setOnEnterRealTimeListener(object : OnEnterRealTimeListener {
            // Leaving playback stops the recorded stream by backPlayId, clears isBackPlay, and
            // then starts live video as a fresh call, which resets isStop and rePlayCount.
            override fun onEnterRealplay() {
                xmMonitorModel?.xmStopPlayback(backPlayId)
                isBackPlay = false
                xmDevicePlay(xmGlView, cameraId, lis, false)
            }
        })
    }

    /**
     * 停止播放设置
     */
    fun xmDeviceStopPlay() {
        // isStop is set after the stop request, so any reconnect retry still pending inside
        // xmDevicePlay returns without playing.
        xmMonitorModel?.xmDeviceStopPlay(playId)
        isStop = true
    }

    /**
     * 视频截屏
     * @param url
     * @param name
     * @param lis
     */
    fun xmDeviceCapture(url: String, name: String, lis: OnXmListener<String?>) {
        // isPlaying() is nullable, so it is checked for null and then read with !!. The capture
        // only runs when a realplay controller exists and reports playing. Otherwise the user sees
        // the "video not open" toast.
        if (xmMonitorModel?.xmSystem?.xmGetRealplayController()?.isPlaying() != null && xmMonitorModel?.xmSystem?.xmGetRealplayController()?.isPlaying()!!)
            xmMonitorModel?.xmDeviceCapture(lis, url, name)
        else
            CommonUtils.toast("视频未开启")
    }

    /**
     * 缩略图
     * @param url
     * @param name
     * @param lis
     */
    fun xmDeviceThumbnail(url: String, name: String, lis: OnXmListener<String?>) {
        // Same playing check as capture, but it does nothing and shows no toast when video is off.
        if (xmMonitorModel?.xmSystem?.xmGetRealplayController()?.isPlaying() != null && xmMonitorModel?.xmSystem?.xmGetRealplayController()?.isPlaying()!!)
            xmMonitorModel?.xmDeviceThumbnail(lis, url, name)
    }

    /**
     * 停止录像回放
     */
    fun xmStopPlayback() {
        // The flag guards the call, so stopping twice, or with no playback active, sends nothing
        // to the SDK.
        if (isBackPlay) {
            xmMonitorModel?.xmStopPlayback(backPlayId)
            isBackPlay = false
        }
    }

    /**
     * 关闭录像回放声音
     */
    fun closePlaybackAudio() {
        xmMonitorModel?.closePlaybackAudio()
    }

    /**
     * 打开录像回放声音
     */
    fun openPlaybackAudio() {
        xmMonitorModel?.openPlaybackAudio()
    }

    /**
     * 切换流畅和高清视频
     */
    fun xmDeviceSwitchStream(mode: XmStreamMode) {
        // Stream switching needs live video. SwitchStreamListener receives the requested mode
        // along with this instance.
        if (xmMonitorModel?.xmSystem?.xmGetRealplayController()?.isPlaying() != null && xmMonitorModel?.xmSystem?.xmGetRealplayController()?.isPlaying()!!)
            xmMonitorModel?.xmDeviceSwitchStream(mode, SwitchStreamListener(this, mode))
        else
            CommonUtils.toast("视频未开启")
    }

    /**
     * 录像
     * @param url
     * @param name
     */
    fun xmDeviceRecord(url: String, name: String): Boolean {
        // isRecord is set as soon as recording is requested on playing video. The result is the
        // model's answer, or false when video is off; a null model also yields false through ?:
        // false.
        val bool = if (xmMonitorModel?.xmSystem?.xmGetRealplayController()?.isPlaying() != null && xmMonitorModel?.xmSystem?.xmGetRealplayController()?.isPlaying()!!) {
            this.isRecord = true
            xmMonitorModel?.xmDeviceRecord(url, name)
        } else {
            CommonUtils.toast("视频未开启")
            false
        }
        return bool ?: false
    }

    /**
     * 停止录像
     */
    fun xmDeviceStopRecord(lis: OnXmListener<String?>) {
        // Stopping needs both playing video and a recording started through xmDeviceRecord. When
        // video is playing but isRecord is false, nothing happens and no toast is shown.
        if (xmMonitorModel?.xmSystem?.xmGetRealplayController()?.isPlaying() != null && xmMonitorModel?.xmSystem?.xmGetRealplayController()?.isPlaying()!!) {
            if (isRecord) {
                xmMonitorModel?.xmDeviceStopRecord(lis)
            }
        } else {
            CommonUtils.toast("视频未开启")
        }
    }

    /**
     * 开始语音对讲
     */
    fun xmBeginTalk(id: Int): Boolean {
        // Play audio is muted before talking starts. closePlayAudio only acts when audio is open.
        // The talk callbacks only log, and the return value is the model's immediate answer, read
        // with !!.
        closePlayAudio()
        return xmMonitorModel?.xmBeginTalk(id, object : OnXmBeginTalkListener {
            override fun onNoRecordPermission() {
                Logger.i("xmBeginTalk:onNoRecordPermission")
            }

            override fun onAlreadyTalking() {
                Logger.i("xmBeginTalk:onAlreadyTalking")
            }

            override fun onIPCIsTalking() {
                Logger.i("xmBeginTalk:onIPCIsTalking")
            }

            override fun onSuc() {
                Logger.i("xmBeginTalk:onSuc")
            }

            override fun onOpenTalkErr(xmErrInfo: XmErrInfo?) {
                showXmErrInfo("xmBeginTalk:onOpenTalkErr", xmErrInfo)
            }
        }, BeginTalkVolumListener)!!
    }

    /**
     * 结束语音对讲
     */
    fun xmEndTalk(id: Int): Boolean {
        // Play audio is reopened before the talk ends, whether or not it was open before talking
        // began.
        openPlayAudio()
        return xmMonitorModel?.xmEndTalk(id, object : OnXmEndTalkListener {
            override fun onSuc() {
                Logger.i("xmEndTalk:onSuc")
            }

            override fun onTalkClosing() {
                Logger.i("xmEndTalk:onAlreadyClosed")
            }

            override fun onAlreadyClosed() {
                Logger.i("xmEndTalk:onAlreadyClosed")
            }

            override fun onCloseTalkErr(xmErrInfo: XmErrInfo?) {
                showXmErrInfo("xmEndTalk", xmErrInfo)
            }
        })!!
    }

    /**
     * 关闭播放声音
     */
    fun closePlayAudio(): Boolean {
        // Returns false without calling the SDK when the model is missing or audio is already
        // closed. Otherwise it returns the model's result.
        return if (this.xmMonitorModel != null && isPlayAudioOpen()) {
            xmMonitorModel?.closePlayAudio()!!
        } else {
            false
        }
    }

    /**
     * 开启播放声音
     */
    fun openPlayAudio(): Boolean {
        return xmMonitorModel?.openPlayAudio()!!
    }

    /**
     *  是否开启播放声音
     *  @return
     */
    fun isPlayAudioOpen(): Boolean {
        return xmMonitorModel?.isPlayAudioOpen()!!
    }

    /**
     * 修改设备名称
     * @param name
     */
    fun xmModifyDeviceName(cameraId: Int, name: String, uuid: String, lis: OnXmSimpleListener) {
        xmMonitorModel?.xmModifyDeviceName(cameraId, name, object : OnXmSimpleListener {
            override fun onErr(xmErrInfo: XmErrInfo?) {
                showXmErrInfo("xmModifyDeviceName", xmErrInfo)
                lis.onErr(xmErrInfo)
            }

            override fun onSuc() {
                lis.onSuc()
            }
        })
    }

    /**
     * 获取设备当前版本号
     *
     */
    fun xmGetDeviceVersion(cameraId: Int): Boolean {
        // The returned Boolean is the model's immediate answer. The version itself only arrives
        // asynchronously in onSuc.
        return xmMonitorModel?.xmGetDeviceVersion(cameraId, object : OnXmListener<XmDeviceVersion?> {
            override fun onSuc(version: XmDeviceVersion?) {

            }

            override fun onErr(xmErrInfo: XmErrInfo?) {
                showXmErrInfo("xmGetDeviceVersion", xmErrInfo)
            }
        })!!
    }

    /**
     * 分享设备
     * @param toUsername
     * @param cameraId
     */
    fun xmShareDevice(cameraId: Int, uuid: String, toUsername: String, lis: OnXmListener<Int?>) {
        Logger.i("xmShareDevice:cameraId=" + cameraId + ",uuid=" + uuid + ",toUsername=" + toUsername)
        xmMonitorModel?.xmShareDevice(cameraId, uuid, toUsername, object : OnXmListener<Int?> {
            override fun onSuc(result: Int?) {
                lis.onSuc(result)
            }

            override fun onErr(xmErrInfo: XmErrInfo?) {
                showXmErrInfo("xmShareDevice", xmErrInfo)
                lis.onErr(xmErrInfo)
            }
        })
    }

    /**
     * 设置设备安装角度
     */
    fun xmSetInstallState(cameraId: Int, toAngle: XmInstallState, lis: OnXmSimpleListener) {
        // This model call takes the listener before the value. The same order applies to time
        // zone, language, volume, breath light and motion settings.
        xmMonitorModel?.xmSetInstallState(cameraId, object : OnXmSimpleListener {
            override fun onSuc() {
                lis.onSuc()
            }

            override fun onErr(xmErrInfo: XmErrInfo?) {
                showXmErrInfo("xmSetInstallState", xmErrInfo)
                lis.onErr(xmErrInfo)
            }
        }, toAngle)
    }

    /**
     * 获取设备安装角度
     */
    fun xmGetInstallState(cameraId: Int, lis: OnXmListener<XmInstallState>) {
        xmMonitorModel?.xmGetInstallState(cameraId, object : OnXmListener<XmInstallState?> {
            override fun onSuc(result: XmInstallState?) {
                lis.onSuc(result)
            }

            override fun onErr(xmErrInfo: XmErrInfo?) {
                showXmErrInfo("xmGetInstallState", xmErrInfo)
                lis.onErr(xmErrInfo)
            }
        })
    }

    /**
     * 设置设备声光报警开关
     */
    fun xmSetAlarmSwitchState(cameraId: Int, bopen: Boolean, lis: OnXmSimpleListener) {
        xmMonitorModel?.xmSetAlarmSwitchState(cameraId, bopen, object : OnXmSimpleListener {
            override fun onSuc() {
                lis.onSuc()
            }

            override fun onErr(xmErrInfo: XmErrInfo?) {
                showXmErrInfo("xmSetAlarmSwitchState", xmErrInfo)
                lis.onErr(xmErrInfo)
            }
        })
    }

    /**
     * 获取设备声光报警开关方式
     */
    fun xmGetAlarmSwitchState(cameraId: Int, lis: OnXmListener<XmAlarmInfo>) {
        xmMonitorModel?.xmGetAlarmSwitchState(cameraId, object : OnXmListener<XmAlarmInfo> {
            override fun onSuc(result: XmAlarmInfo?) {
                if (result?.state == 1) {

                }
                lis.onSuc(result)
            }

            override fun onErr(xmErrInfo: XmErrInfo?) {
                showXmErrInfo("xmGetAlarmSwitchState", xmErrInfo)
                lis.onErr(xmErrInfo)
            }
        })
    }

    /**
     * 获取设备指示灯模式（前照灯、可视灯）
     */
    fun xmGetBrightness(cameraId: Int, lis: OnXmListener<XmLedBright>) {
        xmMonitorModel?.xmGetBrightness(cameraId, object : OnXmListener<XmLedBright> {
            override fun onSuc(xmLedBright: XmLedBright?) {
                lis.onSuc(xmLedBright)
            }

            override fun onErr(xmErrInfo: XmErrInfo?) {
                showXmErrInfo("xmGetBrightness", xmErrInfo)
                lis.onErr(xmErrInfo)
            }
        })
    }

    /**
     * 设置设备指示灯模式（前照灯、可视灯）
     */
    fun xmSetBrightnessMode(cameraId: Int, mode: Int, lis: OnXmSimpleListener) {
        xmMonitorModel?.xmSetBrightnessMode(cameraId, mode, object : OnXmSimpleListener {
            override fun onSuc() {
                val xmLedBright = XmLedBright()
                xmLedBright.mode = mode
                lis.onSuc()
            }

            override fun onErr(xmErrInfo: XmErrInfo?) {
                showXmErrInfo("xmSetBrightnessMode", xmErrInfo)
                lis.onErr(xmErrInfo)
            }
        })
    }

    /**
     * 获取ew设备tf卡信息
     * @param cameraId
     * @param lis
     */
    fun xmGetTFCard(cameraId: Int, lis: OnXmListener<List<XmTFCard?>?>) {
        xmMonitorModel?.xmGetTFCard(cameraId, object : OnXmListener<List<XmTFCard?>?> {
            override fun onSuc(result: List<XmTFCard?>?) {
                lis.onSuc(result)
            }

            override fun onErr(xmErrInfo: XmErrInfo?) {
                showXmErrInfo("xmGetTFCard", xmErrInfo)
                lis.onErr(xmErrInfo)
            }
        })
    }

    /**
     * 获取时区
     * @param cameraId
     * @param lis
     */
    fun xmGetTimezoneType(cameraId: Int, lis: OnXmListener<XmTimezone?>) {
        xmMonitorModel?.xmGetTimezoneType(cameraId, object : OnXmListener<XmTimezone?> {
            override fun onSuc(result: XmTimezone?) {
                lis.onSuc(result)
            }

            override fun onErr(xmErrInfo: XmErrInfo?) {
                showXmErrInfo("xmGetTimezoneType", xmErrInfo)
                lis.onErr(xmErrInfo)
            }
        })
    }

    /**
     * 设置时区
     * @param cameraId
     * @param lis
     */
    fun xmSetTimezoneType(cameraId: Int, zoneType: XmTimezone, lis: OnXmSimpleListener) {
        xmMonitorModel?.xmSetTimezoneType(cameraId, object : OnXmSimpleListener {
            override fun onSuc() {
                lis.onSuc()
            }

            override fun onErr(xmErrInfo: XmErrInfo?) {
                showXmErrInfo("xmSetTimezoneType", xmErrInfo)
                lis.onErr(xmErrInfo)
            }
        }, zoneType)
    }

    /**
     * 获取系统语言
     * @param cameraId
     * @param lis
     */
    fun xmGetLanguage(cameraId: Int, lis: OnXmListener<XmLanguage?>) {
        xmMonitorModel?.xmGetLanguage(cameraId, object : OnXmListener<XmLanguage?> {
            override fun onSuc(result: XmLanguage?) {
                lis.onSuc(result)
            }

            override fun onErr(xmErrInfo: XmErrInfo?) {
                showXmErrInfo("xmGetLanguage", xmErrInfo)
                lis.onErr(xmErrInfo)
            }
        })
    }

    /**
     * 设置系统语言
     * @param cameraId
     * @param lis
     */
    fun xmSetLanguageType(cameraId: Int, langType: XmLanguage, lis: OnXmSimpleListener) {
        xmMonitorModel?.xmSetLanguageType(cameraId, object : OnXmSimpleListener {
            override fun onSuc() {
                lis.onSuc()
            }

            override fun onErr(xmErrInfo: XmErrInfo?) {
                showXmErrInfo("xmSetLanguageType", xmErrInfo)
                lis.onErr(xmErrInfo)
            }
        }, langType)
    }

    /**
     * 获取声音提示开关
     * @param cameraId
     * @param lis
     */
    fun xmGetVolumeState(cameraId: Int, lis: OnXmVolumeSwitchListener) {
        xmMonitorModel?.xmGetVolumeState(cameraId, object : OnXmVolumeSwitchListener {
            // types holds an on/off flag per tip-sound kind and values holds a number per volume
            // kind. Both maps are passed to the caller as received.
            override fun onSuc(types: HashMap<XmVolume.TipVolumeType, Boolean>, values: HashMap<XmVolume.VolumeValueType, Int>) {
                lis.onSuc(types, values)
            }

            override fun onErr(xmErrInfo: XmErrInfo?) {
                showXmErrInfo("xmGetVolumeState", xmErrInfo)
                lis.onErr(xmErrInfo)
            }
        })
    }

    /**
     * 设置声音提示开关
     *
     * @param toState
     */
    fun xmSetVolumeSwitch(cameraId: Int, type: XmVolume.TipVolumeType, toState: Boolean, lis: OnXmSimpleListener) {
        // Changes one tip-sound kind. The overload below changes several at once from a map.
        xmMonitorModel?.xmSetVolumeSwitch(cameraId, object : OnXmSimpleListener {
            override fun onErr(xmErrInfo: XmErrInfo?) {
                showXmErrInfo("xmSetVolumeSwitch", xmErrInfo)
                lis.onErr(xmErrInfo)
            }

            override fun onSuc() {
                lis.onSuc()
            }
        }, type, toState)
    }

    /**
     * 设置声音提示开关
     *
     */
    fun xmSetVolumeSwitch(cameraId: Int, types: HashMap<XmVolume.TipVolumeType, Boolean>, lis: OnXmSimpleListener) {
        xmMonitorModel?.xmSetVolumeSwitch(cameraId, object : OnXmSimpleListener {
            override fun onErr(xmErrInfo: XmErrInfo?) {
                showXmErrInfo("xmSetVolumeSwitch", xmErrInfo)
                lis.onErr(xmErrInfo)
            }

            override fun onSuc() {
                lis.onSuc()
            }
        }, types)
    }

    /**
     * 设置音量值
     * @return
     */
    fun xmSetVolumeValue(cameraId: Int, type: XmVolume.VolumeValueType, value: Int, lis: OnXmSimpleListener): Boolean {
        // Returns the model's immediate Boolean with !!. The result of the change itself comes
        // later through lis.
        return xmMonitorModel?.xmSetVolumeValue(cameraId, object : OnXmSimpleListener {
            override fun onErr(xmErrInfo: XmErrInfo?) {
                showXmErrInfo("xmSetVolumeValue", xmErrInfo)
                lis.onErr(xmErrInfo)
            }

            override fun onSuc() {
                lis.onSuc()
            }
        }, type, value)!!
    }

    /**
     * 获取呼吸灯状态
     * @return
     */
    fun xmGetBreathLightState(cameraId: Int, lis: OnXmListener<Boolean?>): Boolean {
        return xmMonitorModel?.xmGetBreathLightState(cameraId, object : OnXmListener<Boolean?> {
            override fun onSuc(result: Boolean?) {
                lis.onSuc(result)
            }

            override fun onErr(xmErrInfo: XmErrInfo?) {
                showXmErrInfo("xmGetBreathLightState", xmErrInfo)
                lis.onErr(xmErrInfo)
            }
        })!!
    }

    /**
     * 设置呼吸灯状态
     * @param cameraId
     * @param lis
     */
    fun xmSetBreathLightState(cameraId: Int, tostate: Boolean, lis: OnXmSimpleListener): Boolean {
        return xmMonitorModel?.xmSetBreathLightState(cameraId, object : OnXmSimpleListener {
            override fun onErr(xmErrInfo: XmErrInfo?) {
                showXmErrInfo("xmSetBreathLightState", xmErrInfo)
                lis.onErr(xmErrInfo)
            }

            override fun onSuc() {
                lis.onSuc()
            }
        }, tostate)!!
    }

    /**
     * 获取当前连接的WiFi
     * @param cameraId
     * @param lis
     */
    fun xmGetWifi(cameraId: Int, lis: OnXmListener<XmWifi?>) {
        // Uses xmMonitorModel!! directly, so a missing model throws here instead of the call being
        // skipped. The same applies to the two motion-parameter methods.
        xmMonitorModel!!.xmGetWifi(cameraId, object : OnXmListener<XmWifi?> {
            override fun onErr(xmErrInfo: XmErrInfo?) {
                showXmErrInfo("xmGetWifi", xmErrInfo)
                lis.onErr(xmErrInfo)
            }

            override fun onSuc(result: XmWifi?) {
                lis.onSuc(result)
            }
        })
    }

    /**
     * 获取设备移动侦测状态
     */
    fun xmGetMotionParams(cameraId: Int, lis: OnXmListener<XmMotionParam?>) {
        xmMonitorModel!!.xmGetMotionParams(cameraId, object : OnXmListener<XmMotionParam?> {
            override fun onErr(xmErrInfo: XmErrInfo?) {
                showXmErrInfo("xmGetMotionParams", xmErrInfo)
                lis.onErr(xmErrInfo)
            }

            override fun onSuc(result: XmMotionParam?) {
                lis.onSuc(result)
            }
        })
    }

    /**
     * 设置设备移动侦测状态
     */
    fun xmSetMotionParams(cameraId: Int, param: XmMotionParam, lis: OnXmSimpleListener) {
        xmMonitorModel!!.xmSetMotionParams(cameraId, object : OnXmSimpleListener {
            override fun onSuc() {
                lis.onSuc()
            }

            override fun onErr(xmErrInfo: XmErrInfo?) {
                showXmErrInfo("xmSetMotionParams", xmErrInfo)
                lis.onErr(xmErrInfo)
            }
        }, param)
    }

    /**
     * 下载报警图片
     */
    fun xmDownloadAlarmPic(cameraId: Int, filepath: String, filename: String, alarm: XmAlarm, onXmAlarmDownloadListener: OnXmAlarmDownloadListener) {
        // The download listener is passed straight through, so SDK errors here are not logged by
        // showXmErrInfo.
        xmMonitorModel?.xmDownloadAlarmPic(cameraId, filepath, filename, alarm, onXmAlarmDownloadListener)
    }

    /**
     * 注册厂商推送监听
     * @param lis
     * @return
     */
    fun registerOnAlarmListener(lis: OnXmDevAlarmListener): Boolean {
        // !! throws when the model is missing. Otherwise it returns the model's registration
        // result.
        return xmMonitorModel?.registerOnAlarmListener(lis)!!
    }

    /**
     * 注销厂商推送监听
     * @param lis
     * @return
     */
    fun unregisterOnAlarmListener(lis: OnXmDevAlarmListener): Boolean {
        return xmMonitorModel?.unregisterOnAlarmListener(lis)!!
    }

    /**
     * 获取厂商设备分享人列表
     * @param cameraid
     * @param lis
     */
    fun xmGetDeviceSharedUsers(cameraid: Int, lis: OnXmListener<List<XmSharedUserInfo?>?>): Boolean {
        return xmMonitorModel?.xmGetDeviceSharedUsers(cameraid, object : OnXmListener<List<XmSharedUserInfo?>?> {
            override fun onSuc(XmSharedUserInfos: List<XmSharedUserInfo?>?) {
                lis.onSuc(XmSharedUserInfos)
            }

            override fun onErr(xmErrInfo: XmErrInfo?) {
                showXmErrInfo("xmGetDeviceSharedUsers", xmErrInfo)
                lis.onErr(xmErrInfo)
            }
        })!!
    }

    /**
     * 删除分享人
     */
    fun xmDeleteShareDevice(cameraid: Int, touserid: Int, lis: OnXmSimpleListener): Boolean {
        // Unlike the other wrappers, it forwards the error before logging it.
        return xmMonitorModel?.xmDeleteShareDevice(cameraid, touserid, object : OnXmSimpleListener {
            override fun onSuc() {
                lis.onSuc()
            }

            override fun onErr(xmErrInfo: XmErrInfo?) {
                lis.onErr(xmErrInfo)
                showXmErrInfo("xmDeleteShareDevice", xmErrInfo)
            }
        })!!
    }

    /**
     * 播放sd卡视频文件
     */
    fun playFile(glView: IXmGlView, filename: String): Int? {
        // Returns null when the model is missing. Otherwise it returns the model's Int result. The
        // stop and JPG methods below follow the same nullable pattern.
        return xmMonitorModel?.playFile(glView, filename)
    }

    /**
     * 关闭播放文件
     */
    fun stopFile(): Boolean? {
        return xmMonitorModel?.stopFile()
    }

    /**
     * 播放sd卡图片
     */
    fun playJpg(glView: IXmGlView, filename: String): Int? {
        return xmMonitorModel?.playJpg(glView, filename)

    }

    /**
     * 停止播放图片
     */
    fun stopJpg(): Boolean? {
        return xmMonitorModel?.stopJpg()
    }

    /**
     * 注册播放断开监听
     */
    fun registerOnPlayDisconnectListener(lis: OnXmPlayDisconnectListener): Boolean? {
        return xmMonitorModel?.registerOnPlayDisconnectListener(lis)
    }

    /**
     * 注销播放断开监听
     */
    fun unregisterOnPlayDisconnectListener(lis: OnXmPlayDisconnectListener): Boolean? {
        return xmMonitorModel?.unregisterOnPlayDisconnectListener(lis)
    }

    /**
     * 注册OnXmLogouted监听
     */
    fun registerOnLogoutedListener(listener: OnXmLogoutListener): Boolean? {
        return xmMonitorModel?.registerOnLogoutedListener(listener)
    }

    /**
     * 注销OnXmLogouted监听
     */
    fun unregisterOnLogoutedListener(listener: OnXmLogoutListener): Boolean? {
        return xmMonitorModel?.unregisterOnLogoutedListener(listener)
    }

    /**
     * 注册删除设备过程中回调的监听函数
     */
    fun registerOnDevDeleteListener(onXmDevDeleteListener: OnXmDevDeleteListener) {
        xmMonitorModel?.registerOnDevDeleteListener(onXmDevDeleteListener)
    }

    /**
     * 注销删除设备过程中回调的监听函数
     */
    fun unregisterOnDevDeleteListener(onXmDevDeleteListener: OnXmDevDeleteListener) {
        xmMonitorModel?.unregisterOnDevDeleteListener(onXmDevDeleteListener)
    }

    /**
     * 注册设备改名时的监听函数
     */
    fun registerOnDevRenameListener(onXmDevRenameListener: OnXmDevRenameListener) {
        xmMonitorModel?.registerOnDevRenameListener(onXmDevRenameListener)
    }

    /**
     * 注销设备改名时的监听函数
     */
    fun unregisterOnDevRenameListener(onXmDevRenameListener: OnXmDevRenameListener) {
        xmMonitorModel?.unregisterOnDevRenameListener(onXmDevRenameListener)
    }

    /**
     * 注册添加设备事件通知,非回调函数
     */
    fun registerOnDevAddListener(onXmDevAddListener: OnXmDevAddListener) {
        xmMonitorModel?.registerOnDevAddListener(onXmDevAddListener)
    }

    /**
     * 注销添加设备事件通知
     */
    fun unregisterOnDevAddListener(onXmDevAddListener: OnXmDevAddListener) {
        xmMonitorModel?.unregisterOnDevAddListener(onXmDevAddListener)
    }

    /**
     * 注册一个录像完成的监听函数
     * @param lis
     * @return
     */
    fun registerOnXmRecordEventListener(lis: OnXmRecordEventListener): Boolean? {
        return xmMonitorModel?.registerOnXmRecordEventListener(lis)
    }

    /**
     * 注销一个录像完成的监听函数
     * @param lis
     * @return
     */
    fun unregisterOnXmRecordEventListener(lis: OnXmRecordEventListener): Boolean? {
        return xmMonitorModel?.unregisterOnXmRecordEventListener(lis)
    }

    /**
     * 重置指定设备的缓存更新状态
     * @param cameraId
     * @param state
     */
    fun xmResetCacheState(cameraId: Int, state: XmInfoCacheState) {
        xmMonitorModel?.xmResetCacheState(cameraId, state)
    }

    /**
     * Writes three error log lines, each prefixed with the caller's name. A null xmErrInfo prints
     * "null" for every field instead of failing.
     */
    fun showXmErrInfo(name: String, xmErrInfo: XmErrInfo?) {
        Logger.e(name + "errId:" + xmErrInfo?.errId)
        Logger.e(name + "errCode:" + xmErrInfo?.errCode)
        Logger.e(name + "discribe:" + xmErrInfo?.discribe)
    }

    /**
     * A Kotlin object is initialised on first access, so the shared instance is created once, when
     * getInstance first reads it.
     */
    private object Holder {
        val instance = XmMonitorViewMode()
    }

    fun clear() {
        // Only the play timer is released. timer_login and timer are left as they are.
        timer_play?.unsubscribe()
    }

    companion object {
        val DEVICE_PLAY = 0X1C
        /**
         * playId is what xmDeviceStopPlay stops, and backPlayId is what the playback-stop paths
         * stop. Both start at -1 and are shared by every caller of the companion.
         */
        var playId = -1
        var backPlayId = -1


        /**
         * Derives the SDK password from the user id by appending a fixed suffix and lower-casing
         * the whole result with the default locale. The same id therefore always yields the same
         * password, and ids differing only in case map to the same value.
         */
        fun getPassWord(name: String): String {
            var name = name
            name += "password_salt_placeholder"
            name = name.toLowerCase()
            return name
        }

        /**
         * The first context that reaches here builds the helpers. Later contexts are ignored
         * unless the model or systemMode is still null, in which case init runs again with the new
         * context.
         */
        fun getInstance(context: Context): XmMonitorViewMode {
            val instance = Holder.instance
            if (instance.xmMonitorModel == null || instance.systemMode == null) {
                instance.init(context)
            }
            return instance
        }
    }
}
