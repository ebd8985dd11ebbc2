/*
 * Wraps the camera SDK singleton behind one class by forwarding each call to `xmSystem` or to one
 * of its managers and controllers. These cover accounts, the event distributor, binding, live
 * play, playback, local files, talk and per-camera info. Most methods take a listener and return
 * the SDK's Boolean unchanged, and the real result arrives later through that listener. Only
 * account registration is turned into an rx `Observable`. The only state this class keeps is
 * `fileId` and `jpgId`: `playFile` and `playJpg` set them, and `stopFile` and `stopJpg` read them,
 * so each stop acts on whatever the latest matching play call returned.
 */
package com.garreto.smart.mode

import android.content.Context
import android.text.format.Time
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
import com.nordaren.core.model.XmRemoteFile
import com.nordaren.core.model.XmSharedUserInfo
import com.nordaren.core.model.XmStreamMode
import com.nordaren.core.model.XmTFCard
import com.nordaren.core.model.XmTimezone
import com.nordaren.core.model.XmVolume
import com.nordaren.core.model.XmWifi
import com.nordaren.core.sys.XmSystem
import com.nordaren.core.sysInterface.IXmBinderManager
import com.nordaren.core.sysInterface.IXmInfoManager
import com.nordaren.core.sysInterface.IXmSystem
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
import com.nordaren.core.sysInterface.OnXmTalkVolumListener
import com.nordaren.core.sysInterface.OnXmVolumeSwitchListener
import com.nordaren.core.view.decoderView.IXmGlView
import java.util.HashMap
import rx.Emitter
import rx.Observable

/**
 * 厂商(XM)摄像头SDK的数据层：账号、管理服务器、设备、播放/回放/本地文件、对讲和设备设置，全部转给 XmSystem 及其控制器
 */
class XmMonitorModel(val context: Context) {

    /** SDK入口 */
    val xmSystem: IXmSystem = XmSystem.getInstance()

    /** 正在播放的本地文件、图片的id(停止时用) */
    private var fileId = -1
    /**
     * Both ids start at -1 and are overwritten by each new play call. Calling stop before any play
     * hands -1 to the controller. After a second play, the first file or image can no longer be
     * stopped through this class.
     */
    private var jpgId = -1

    /**
     * Fetches the per-camera info manager again on every call; no manager is cached here. All
     * device-setting methods below go through this helper.
     */
    private fun info(cameraId: Int): IXmInfoManager = xmSystem.xmGetInfoManager(cameraId)

    // ---------- 初始化、账号、管理服务器 ----------

    fun xmInit(lis: OnXmSimpleListener): Boolean = xmSystem.xmInit(context, COUNTRY_CODE, lis)

    fun isInited(): Boolean = xmSystem.isInited()

    /** 注册厂商账号，成功发出 true */
    fun addXmAccount(user: String, psw: String): Observable<Boolean> {
        // `Observable.create` runs the lambda once per subscriber, so nothing is sent until
        // subscription and each subscriber triggers its own registration request. `BUFFER` keeps
        // the value if the SDK callback emits before the subscriber requests it.
        return Observable.create<Boolean>({ emitter ->
            xmSystem.xmGetAccountManager().xmRegisterAccount(user, psw, "", object : OnXmSimpleListener {
                override fun onSuc() {
                    // On success exactly one `true` is emitted, followed by completion.
                    emitter.onNext(true)
                    emitter.onCompleted()
                }

                override fun onErr(xmErrInfo: XmErrInfo?) {
                    // Failure ends the stream with an error instead of emitting `false`. A null
                    // `xmErrInfo` gives the message "addXmAccount:null null".
                    emitter.onError(RuntimeException("addXmAccount:" + xmErrInfo?.errCode + " " + xmErrInfo?.discribe))
                }
            })
        }, Emitter.BackpressureMode.BUFFER)
    }

    /**
     * An exception thrown synchronously by `xmLogin` is turned into an `onErr` callback with code
     * 500002 and the exception text, and `false` is returned. Callers therefore see login failure
     * through the listener in both cases.
     */
    fun loginXmAccount(user: String, psw: String, lis: OnXmListener<XmAccount>): Boolean {
        return try {
            xmSystem.xmLogin(user, psw, lis)
        } catch (e: Exception) {
            lis.onErr(XmErrInfo(0, 500002L, e.toString()))
            false
        }
    }

    fun getCurAccout(): XmAccount? = xmSystem.xmGetCurAccount()

    fun xmLogout(): Boolean = xmSystem.xmLogout()

    /**
     * Signs in to the management server; the outcome comes through the listener, not the return
     * value.
     */
    fun loginXmMgr(lis: OnXmSimpleListener): Boolean = xmSystem.xmMgrSignin(lis)

    fun isXmMgrConnected(): Boolean = xmSystem.isXmMgrConnected()

    fun xmMgrDisconnect(): Boolean = xmSystem.xmMgrDisconnect()

    /**
     * Connection-state changes of the management server go to listeners added here until they are
     * passed to the matching unregister call below.
     */
    fun registerOnMgrConnectChangeListener(lis: OnXmMgrConnectStateChangeListener) = xmSystem.registerOnMgrConnectChangeListener(lis)

    fun unregisterOnMgrConnectChangeListener(lis: OnXmMgrConnectStateChangeListener) = xmSystem.unregisterOnMgrConnectChangeListener(lis)

    // ---------- 系统事件 ----------

    fun registerOnLogoutedListener(lis: OnXmLogoutListener): Boolean = xmSystem.xmGetSysEventDistributor().registerOnLogoutedListener(lis)

    /**
     * Each register/unregister pair here fetches the event distributor anew and returns its
     * Boolean unchanged.
     */
    fun unregisterOnLogoutedListener(lis: OnXmLogoutListener): Boolean = xmSystem.xmGetSysEventDistributor().unregisterOnLogoutedListener(lis)

    fun registerOnAlarmListener(lis: OnXmDevAlarmListener): Boolean = xmSystem.xmGetSysEventDistributor().registerOnAlarmListener(lis)

    fun unregisterOnAlarmListener(lis: OnXmDevAlarmListener): Boolean = xmSystem.xmGetSysEventDistributor().unregisterOnAlarmListener(lis)

    fun registerOnDevAddListener(lis: OnXmDevAddListener): Boolean = xmSystem.xmGetSysEventDistributor().registerOnDevAddListener(lis)

    fun unregisterOnDevAddListener(lis: OnXmDevAddListener): Boolean = xmSystem.xmGetSysEventDistributor().unregisterOnDevAddListener(lis)

    fun registerOnDevDeleteListener(lis: OnXmDevDeleteListener): Boolean = xmSystem.xmGetSysEventDistributor().registerOnDevDeleteListener(lis)

    fun unregisterOnDevDeleteListener(lis: OnXmDevDeleteListener): Boolean = xmSystem.xmGetSysEventDistributor().unregisterOnDevDeleteListener(lis)

    fun registerOnDevRenameListener(lis: OnXmDevRenameListener): Boolean = xmSystem.xmGetSysEventDistributor().registerOnDevRenameListener(lis)

    fun unregisterOnDevRenameListener(lis: OnXmDevRenameListener): Boolean = xmSystem.xmGetSysEventDistributor().unregisterOnDevRenameListener(lis)

    fun registerOnDevOnlineStateListener(lis: OnXmDevOnlineStateChangeListener): Boolean = xmSystem.xmGetSysEventDistributor().registerOnDevOnlineStateListener(lis)

    fun unregisterOnDevOnlineStateListener(lis: OnXmDevOnlineStateChangeListener): Boolean = xmSystem.xmGetSysEventDistributor().unregisterOnDevOnlineStateListener(lis)

    fun registerOnPlayDisconnectListener(lis: OnXmPlayDisconnectListener): Boolean = xmSystem.xmGetSysEventDistributor().registerOnPlayDisconnectListener(lis)

    fun unregisterOnPlayDisconnectListener(lis: OnXmPlayDisconnectListener): Boolean = xmSystem.xmGetSysEventDistributor().unregisterOnPlayDisconnectListener(lis)

    // ---------- 设备绑定、列表、分享 ----------

    fun getXmBinderManager(): IXmBinderManager = xmSystem.xmGetBinderManager()

    /** 配网并绑定设备：把WiFi名和密码发给等待配网的设备 */
    fun addXmMonitor(ssid: String, psw: String, lis: OnXmBindListener) {
        // The bind listener is set before `beginWork`, so results produced by that work already
        // have a receiver.
        val binder = getXmBinderManager()
        binder.setOnBindListener(lis)
        binder.beginWork(context, ssid, psw)
    }

    /**
     * The list passed to the listener is nullable, so callers must handle a null list as well as
     * an empty one.
     */
    fun xmGetDeviceList(lis: OnXmListener<List<XmDevice>?>): Boolean = xmSystem.xmGetDeviceList(lis)

    /**
     * Deletion needs both the numeric camera id and the uuid.
     */
    fun xmDeleteDevice(cameraId: Int, uuid: String, lis: OnXmSimpleListener): Boolean = xmSystem.xmDeleteDevice(cameraId, uuid, lis)

    fun xmGetOnlineState(cameraId: Int, lis: OnXmSimpleListener): Boolean = xmSystem.xmGetOnlineState(cameraId, lis)

    /**
     * The version object delivered to the listener may be null.
     */
    fun xmGetDeviceVersion(cameraId: Int, lis: OnXmListener<XmDeviceVersion?>): Boolean = xmSystem.xmGetDeviceVersion(cameraId, lis)

    /**
     * The share result arrives as a nullable Int.
     */
    fun xmShareDevice(cameraId: Int, uuid: String, toUsername: String, lis: OnXmListener<Int?>): Boolean =
        xmSystem.xmShareDevice(cameraId, uuid, toUsername, lis)

    fun xmGetDeviceSharedUsers(cameraId: Int, lis: OnXmListener<List<XmSharedUserInfo?>?>): Boolean = xmSystem.xmGetDeviceSharedUsers(cameraId, lis)

    /**
     * Removing a share is keyed by the target user's numeric id, not by the username used when
     * sharing.
     */
    fun xmDeleteShareDevice(cameraId: Int, toUserId: Int, lis: OnXmSimpleListener): Boolean = xmSystem.xmDeleteShareDevice(cameraId, toUserId, lis)

    /**
     * Asks for the remote recordings between `start` and `end`, given as
     * `android.text.format.Time` values.
     */
    fun xmGetRemoteDeviceListFromNet(cameraId: Int, start: Time, end: Time, lis: OnXmListener<List<XmRemoteFile>>): Boolean =
        xmSystem.xmGetRemoteDeviceListFromNet(cameraId, start, end, lis)

    // ---------- 实时播放 ----------

    fun xmDevicePlay(glView: IXmGlView, cameraId: Int, lis: OnXmStartResultListener): Boolean =
        xmSystem.xmGetRealplayController().xmStart(glView, cameraId, lis)

    /**
     * Stopping takes a play id, not the camera id used by `xmDevicePlay`.
     */
    fun xmDeviceStopPlay(playId: Int): Boolean = xmSystem.xmGetRealplayController().xmStop(playId)

    /**
     * Takes no camera or play id; it goes to the live-play controller as is.
     */
    fun xmDeviceSwitchStream(mode: XmStreamMode, lis: OnXmSimpleListener): Boolean =
        xmSystem.xmGetRealplayController().xmSwitchStream(mode, lis)

    /**
     * Null is accepted and passed straight to the controller.
     */
    fun xmDeviceStreamListener(lis: OnGetStreamListener?) = xmSystem.xmGetRealplayController().setOnGetStreamListener(lis)

    /** 截屏保存到 url/name */
    fun xmDeviceCapture(lis: OnXmListener<String?>, url: String, name: String): Boolean =
        xmSystem.xmGetRealplayController().xmCapture(url, name, lis)

    /** 截一帧生成缩略图保存到 url/name(原图先存为 url/full_name) */
    fun xmDeviceThumbnail(lis: OnXmListener<String?>, url: String, name: String): Boolean =
        xmSystem.xmGetRealplayController().xmThumbnail(url, name, "full_$name", lis)

    /**
     * Records the live stream to `url`/`name`; the finished file path is reported through the
     * listener of `xmDeviceStopRecord`.
     */
    fun xmDeviceRecord(url: String, name: String): Boolean = xmSystem.xmGetRealplayController().xmRecord(url, name)

    /**
     * Its return value is whatever the controller's `xmStopRecord` returns.
     */
    fun xmDeviceStopRecord(lis: OnXmListener<String?>) = xmSystem.xmGetRealplayController().xmStopRecord(lis)

    fun registerOnXmRecordEventListener(lis: OnXmRecordEventListener): Boolean =
        xmSystem.xmGetRealplayController().reigsterOnXmRecordEventListener(lis)

    fun unregisterOnXmRecordEventListener(lis: OnXmRecordEventListener): Boolean =
        xmSystem.xmGetRealplayController().unregisterOnXmRecordEventListener(lis)

    /**
     * Live-play audio has open, close and query calls; playback audio below has only open and
     * close.
     */
    fun openPlayAudio(): Boolean = xmSystem.xmGetRealplayController().openPlayAudio()

    fun closePlayAudio(): Boolean = xmSystem.xmGetRealplayController().closePlayAudio()

    fun isPlayAudioOpen(): Boolean = xmSystem.xmGetRealplayController().isPlayAudioOpen()

    // ---------- 录像回放 ----------

    fun xmStartPlayback(glView: IXmGlView, cameraId: Int, file: XmRemoteFile, progress: Int, lis: OnXmListener<Int>): Boolean =
        xmSystem.xmGetPlaybackController().xmStartPlayback(glView, cameraId, file, progress, lis)

    /**
     * Like live play, playback is stopped by its play id.
     */
    fun xmStopPlayback(playId: Int): Boolean = xmSystem.xmGetPlaybackController().xmStop(playId)

    fun openPlaybackAudio(): Boolean = xmSystem.xmGetPlaybackController().openPlayAudio()

    fun closePlaybackAudio(): Boolean = xmSystem.xmGetPlaybackController().closePlayAudio()

    // ---------- 本地文件、图片 ----------

    fun playFile(glView: IXmGlView, filename: String): Int {
        // Stores the returned id so `stopFile` can stop this file without the caller keeping it.
        fileId = xmSystem.xmGetFilePlayController().playFile(glView, filename)
        return fileId
    }

    /**
     * Uses the stored id: -1 if `playFile` never ran, otherwise the id from the latest `playFile`.
     */
    fun stopFile(): Boolean = xmSystem.xmGetFilePlayController().stopFile(fileId)

    fun playJpg(glView: IXmGlView, filename: String): Int {
        // Works like `playFile`, but for a still image, with its own stored id.
        jpgId = xmSystem.xmGetFilePlayController().playJpg(glView, filename)
        return jpgId
    }

    /**
     * Uses the stored image id, with the same -1 and overwrite rules as `stopFile`.
     */
    fun stopJpg(): Boolean = xmSystem.xmGetFilePlayController().stopJpg(jpgId)

    // ---------- 对讲 ----------

    fun xmBeginTalk(cameraId: Int, lis: OnXmBeginTalkListener, volumLis: OnXmTalkVolumListener): Boolean =
        xmSystem.xmGetTalkManager(cameraId).xmBeginTalk(lis, volumLis)

    /**
     * The talk manager is looked up by camera, so ending must use the same `cameraId` that began
     * the talk.
     */
    fun xmEndTalk(cameraId: Int, lis: OnXmEndTalkListener): Boolean = xmSystem.xmGetTalkManager(cameraId).xmEndTalk(lis)

    // ---------- 设备设置 ----------

    fun xmModifyDeviceName(cameraId: Int, name: String, lis: OnXmSimpleListener): Boolean = info(cameraId).xmModifyDeviceName(name, lis)

    /**
     * Passed straight to the camera's info manager; there is no listener and no return value is
     * added here.
     */
    fun xmResetCacheState(cameraId: Int, state: XmInfoCacheState) = info(cameraId).xmResetCacheState(state)

    /**
     * Saves the alarm picture to `filepath`/`filename`; progress and result go to the download
     * listener.
     */
    fun xmDownloadAlarmPic(cameraId: Int, filepath: String, filename: String, alarm: XmAlarm, lis: OnXmAlarmDownloadListener): Boolean =
        info(cameraId).xmDownloadAlarmPic(filepath, filename, alarm, lis)

    /**
     * The alarm info read here is the type that the setter below builds from a Boolean.
     */
    fun xmGetAlarmSwitchState(cameraId: Int, lis: OnXmListener<XmAlarmInfo>): Boolean = info(cameraId).xmGetAlarmSwitchState(lis)

    /** 声光报警开关：1 开，0 关 */
    fun xmSetAlarmSwitchState(cameraId: Int, open: Boolean, lis: OnXmSimpleListener): Boolean =
        info(cameraId).xmSetAlarmSwitchState(XmAlarmInfo(if (open) 1 else 0), lis)

    /**
     * Read and write differ in type: the getter delivers an `XmLedBright`, while the setter takes
     * a raw Int mode.
     */
    fun xmGetBrightness(cameraId: Int, lis: OnXmListener<XmLedBright>): Boolean = info(cameraId).xmGetBrightness(lis)

    /**
     * `mode` is passed on unchecked; no range is enforced here.
     */
    fun xmSetBrightnessMode(cameraId: Int, mode: Int, lis: OnXmSimpleListener): Boolean = info(cameraId).xmSetBrightnessMode(mode, lis)

    fun xmGetBreathLightState(cameraId: Int, lis: OnXmListener<Boolean?>): Boolean = info(cameraId).xmGetBreathLightState(lis)

    /**
     * From here on, setters take the listener before the value, which is the reverse of
     * `xmSetAlarmSwitchState`.
     */
    fun xmSetBreathLightState(cameraId: Int, lis: OnXmSimpleListener, open: Boolean): Boolean = info(cameraId).xmSetBreathLightState(lis, open)

    fun xmGetInstallState(cameraId: Int, lis: OnXmListener<XmInstallState?>): Boolean = info(cameraId).xmGetInstallState(lis)

    /**
     * Install state is read and written with the same `XmInstallState` type.
     */
    fun xmSetInstallState(cameraId: Int, lis: OnXmSimpleListener, state: XmInstallState): Boolean = info(cameraId).xmSetInstallState(lis, state)

    fun xmGetLanguage(cameraId: Int, lis: OnXmListener<XmLanguage?>): Boolean = info(cameraId).xmGetLanguage(lis)

    /**
     * Language is read and written with the same `XmLanguage` type.
     */
    fun xmSetLanguageType(cameraId: Int, lis: OnXmSimpleListener, language: XmLanguage): Boolean = info(cameraId).xmSetLanguageType(lis, language)

    fun xmGetTimezoneType(cameraId: Int, lis: OnXmListener<XmTimezone?>): Boolean = info(cameraId).xmGetTimezoneType(lis)

    /**
     * Time zone is read and written with the same `XmTimezone` type.
     */
    fun xmSetTimezoneType(cameraId: Int, lis: OnXmSimpleListener, timezone: XmTimezone): Boolean = info(cameraId).xmSetTimezoneType(lis, timezone)

    fun xmGetMotionParams(cameraId: Int, lis: OnXmListener<XmMotionParam?>): Boolean = info(cameraId).xmGetMotionParams(lis)

    /**
     * Motion parameters are read and written with the same `XmMotionParam` type.
     */
    fun xmSetMotionParams(cameraId: Int, lis: OnXmSimpleListener, param: XmMotionParam): Boolean = info(cameraId).xmSetMotionParams(lis, param)

    /**
     * Volume state uses its own listener type instead of `OnXmListener`.
     */
    fun xmGetVolumeState(cameraId: Int, lis: OnXmVolumeSwitchListener): Boolean = info(cameraId).xmGetVolumeState(lis)

    /**
     * This overload switches one tip-volume type; the next one switches several types in one
     * request from a map of type to on/off.
     */
    fun xmSetVolumeSwitch(cameraId: Int, lis: OnXmSimpleListener, type: XmVolume.TipVolumeType, open: Boolean): Boolean =
        info(cameraId).xmSetVolumeSwitch(lis, type, open)

    fun xmSetVolumeSwitch(cameraId: Int, lis: OnXmSimpleListener, types: HashMap<XmVolume.TipVolumeType, Boolean>): Boolean =
        info(cameraId).xmSetVolumeSwitch(lis, types)

    /**
     * `value` is passed on unchecked; no range is enforced here.
     */
    fun xmSetVolumeValue(cameraId: Int, lis: OnXmSimpleListener, type: XmVolume.VolumeValueType, value: Int): Boolean =
        info(cameraId).xmSetVolumeValue(lis, type, value)

    /**
     * Both the list and its entries may be null.
     */
    fun xmGetTFCard(cameraId: Int, lis: OnXmListener<List<XmTFCard?>?>): Boolean = info(cameraId).xmGetTFCard(lis)

    fun xmGetWifi(cameraId: Int, lis: OnXmListener<XmWifi?>): Boolean = info(cameraId).xmGetWifi(lis)

    /**
     * In the code here, `COUNTRY_CODE` is read only by `xmInit`.
     */
    companion object {
        /** 初始化SDK时的国家代码(服务器按它选) */
        const val COUNTRY_CODE = "CN"
    }
}
