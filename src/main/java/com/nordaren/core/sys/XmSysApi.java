/*
 * Declares the Java side of a JNI bridge, with each native method implemented in native code. The
 * methods cover manager connection, accounts, device settings, alarms, playback controllers,
 * cyclic broadcast, device binding and error data. One instance is created eagerly and returned by
 * getInstance. Most methods are package-private, so callers in this package, such as
 * LanSearchManager and its tasks, reach native code only through that instance. Failures surface
 * as false or null results, and the error detail is fetched separately.
 */
package com.nordaren.core.sys;

import android.text.format.Time;

import com.nordaren.core.event.XmSysEventDistributor;
import com.nordaren.core.model.XmAccount;
import com.nordaren.core.model.XmAlarm;
import com.nordaren.core.model.XmAlarmInfo;
import com.nordaren.core.model.XmAllConfigInfo;
import com.nordaren.core.model.XmAppVersion;
import com.nordaren.core.model.XmDevice;
import com.nordaren.core.model.XmDeviceVersion;
import com.nordaren.core.model.XmEncryption;
import com.nordaren.core.model.XmErrInfo;
import com.nordaren.core.model.XmLanBindInfo;
import com.nordaren.core.model.XmLanSearchInfo;
import com.nordaren.core.model.XmLanguage;
import com.nordaren.core.model.XmLedBright;
import com.nordaren.core.model.XmMgrBaseConnect;
import com.nordaren.core.model.XmMotionParam;
import com.nordaren.core.model.XmPanoEx;
import com.nordaren.core.model.XmRemoteFile;
import com.nordaren.core.model.XmSharedUserInfo;
import com.nordaren.core.model.XmSysDataDef;
import com.nordaren.core.model.XmTFCard;
import com.nordaren.core.model.XmTimezone;
import com.nordaren.core.model.XmVolume;
import com.nordaren.core.model.XmWifi;
import com.nordaren.core.play.XmFilePlayController;
import com.nordaren.core.play.XmPTZPlayController;
import com.nordaren.core.play.XmPlaybackController;
import com.nordaren.core.play.XmRealplayController;

import java.util.List;

public class XmSysApi {

    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static XmSysApi instance = new XmSysApi();

    public static XmSysApi getInstance() {
        return instance;
    }

    native boolean native_SetMgrConnect(XmMgrBaseConnect p0);

    native boolean native_xmInit(XmSysDataDef.XmInitInfo data);

    native boolean native_xmMgrSignin();

    native int native_xmBeginSearchDevInLan(XmLanSearchInfo data);

    native int native_xmBeginSearchDevInApTCP(XmLanSearchInfo data);

    native boolean native_xmEndSearchDevInLan();

    /**
     * Returns a boxed Boolean, so null is possible besides true and false and must be checked
     * before unboxing.
     */
    native Boolean native_xmCheckAccountExist(String account);

    native boolean native_xmRegisterAccount(String account, String verify_code, String psw, int uid);

    /**
     * Returns a boxed Integer, which can be null; check it before unboxing.
     */
    native Integer native_xmCheckVerifyCode(String uuid, String verifyCode);

    native boolean native_xmGetVerifyCode(String account, int uid, int funcType);

    native XmAccount native_xmLogin(XmSysDataDef.XmLoginInfo info);

    native XmAccount native_xmLoginDemoAccount(int functionType);

    native boolean native_xmResetPswByVerifyCode(String uuid, String newPsd, String verifyCode);

    native boolean native_xmResetPswByPsw(String uuid, String newPsd, String oldPsd);

    native boolean native_xmLogout();

    native boolean native_ipc_calibrate(int cameraId, int function);

    native boolean native_ipc_tfcardFormat(int cameraId);

    native boolean native_ipc_reboot(int cameraId);

    native XmEncryption native_ipc_getEncryption(int cameraId);

    native boolean native_xmSetEncryption(int cameraId, XmEncryption encryption, String oldPsw, String newPsw);

    native boolean native_xmModifyDevName(int cameraID, String nickname);

    native boolean native_xmDeleteDevice(int cameraID, String pwd);

    native boolean native_xmSetZonetype(int p0, int p1, long p2);

    /**
     * Takes a session value and a camera id; most other device calls here take only an int camera
     * id.
     */
    native boolean native_xmConnectDevInLan(long session, int cameraId);

    native XmVolume native_xmGetVolume(int cameraId);

    native XmVolume native_ipc_getVolumeWithExtra(int cameraId);

    native boolean native_xmSetVolume(int cameraId, XmVolume volume);

    native XmTimezone native_xmGetZonetype(int cameraId);

    native XmWifi native_xmGetWifi(int cameraId);

    native boolean native_xmStartUpgrade(int camera_id, String upgradePath);

    native boolean native_xmStopUpgrade(int camera_id);

    native XmMotionParam native_xmGetMotionParam(int camera_id);

    native boolean native_xmSetMotionParam(int camera_id, XmMotionParam motionParam);

    native boolean native_xmCtrlTalk(int userId, boolean talk);

    native boolean native_xmSendTalkData(int userId, byte[] data, long length);

    /**
     * Returns a boxed Integer, which can be null.
     */
    native Integer native_xmDownloadAlarmPic(String local, XmAlarm alarm, int type);

    native List<XmDevice> native_xmGetDeviceListFromNet();

    native void native_registeEventDistributor(XmSysEventDistributor eventDistributor);

    native Integer native_xmGetCameraId(String uuid);

    /**
     * BindStateTask treats null as failure and maps 0, 1 and 2 to finish, success and cancel.
     */
    native Integer native_xmGetDevBindState(String uuid);

    native boolean native_xmGetOnlineState(int cameraId);

    /**
     * Returns null on failure; BindDeviceTask then reads the error detail through the system's
     * error info.
     */
    native XmDevice native_xmBindDevice(String uuid, String bindCode);

    native XmLanguage native_xmGetLangType(int cameraId);

    native boolean native_xmSetLangType(int cameraId, int iLang);

    native boolean native_xmCtrlBright(int cameraID, int light, int bright);

    native XmLedBright native_xmGetBrightness(int cameraId);

    /**
     * The bind code and token are passed through as strings along with the broadcast info;
     * native_xmStopBindLanIpc, reached through prepareLink, stops this binding.
     */
    native XmLanBindInfo native_xmBindLanIpc(String uuid, String bindCode, String regToken, XmSysDataDef.XmBroadcastInfo info);

    native boolean native_xmStopBindLanIpc();

    native boolean native_xmSyncLanIpcTime(String mac);

    /**
     * Returns the native side's error data as an XmErrInfo object.
     */
    native XmErrInfo native_getErrData();

    native XmDeviceVersion native_xmGetDeviceVersion(int cameraId);

    native XmAppVersion native_xmGetAppVersion(int cameraId);

    native XmAlarmInfo native_xmGetAlarmSwitch(int cameraId);

    native XmAllConfigInfo native_xmGetAllConfigInfo(int cameraId);

    native List<XmTFCard> native_xmGetTFCardInfo(int cameraId);

    native boolean native_xmSetAlarmSwitch(int cameraId, XmAlarmInfo alarmInfo);

    native List<XmRemoteFile> native_xmGetRemoteFiles(int cameraId, Time start, Time end, boolean bPicture);

    /**
     * Paired with native_xmPauseCycleBroadcast and native_xmStopCycleBroadcast, which
     * LanSearchManager reaches through setSmartLink and start.
     */
    native boolean native_xmStartCycleBroadcast(XmSysDataDef.XmBroadcastInfo info);

    native boolean native_xmPauseCycleBroadcast(boolean bPause);

    native boolean native_xmStopCycleBroadcast();

    native XmRealplayController native_xmGetRealplayController();

    native XmFilePlayController native_xmGetFileplayController();

    native XmPTZPlayController native_xmGetPTZPlayController();

    native XmPlaybackController native_xmGetPlaybackController();

    native Integer native_xmShareDevice(int camera_id, String name, String tel, String mail, String note);

    native boolean native_xmDeleteShareDevice(int user_id, int camera_id);

    native List<XmSharedUserInfo> native_xmGetDeviceSharedInfo(int cameraId);

    /**
     * native_xmUnregisterIPCStatusCb, called from LanSearchManager.release, undoes this
     * registration.
     */
    native boolean native_xmRegisterIPCStatusCb(XmSysDataDef.XmIPCStatusCallback cb);

    native boolean native_xmUnregisterIPCStatusCb();

    native void native_xmSetStreamCb(XmSysDataDef.XmPlayStreamCallback cb);

    native boolean native_xmDisconnectMgr();

    /**
     * Returns a boxed Boolean, which can be null.
     */
    native Boolean native_xmTalkSwitchState(int camera_id);

    /**
     * Public, unlike most members here, so code outside the package can call it.
     */
    public native XmSysDataDef.XmTestInfo testFunc(String jsonStr, XmSysDataDef.XmTestInfo cb, int type);

    public native void testFuc1(int num, int cb);

    /**
     * Has two overloads taking a String or raw bytes; the search task in LanSearchManager uses the
     * byte[] form with keys from its build*SearchKey helpers.
     */
    native String native_xmGetUuidBySsid(String ssid);

    native String native_xmGetUuidBySsid(byte[] ssidbytes);

    /**
     * Public; it passes a function code, an error number and a text to native code.
     */
    public native void native_cacheErrData(int func, int err_no, String err_info);

    native boolean native_xmPanoExInit(XmPanoEx[] panoEx);

    /**
     * Returns a boxed Integer, which can be null; check it before unboxing.
     */
    native Integer native_xmGetInstallState(int id);

    native boolean native_xmSetInstallState(int id, int installState);

    native boolean native_xmReConfigMgrIp(String mgrIp);

}
