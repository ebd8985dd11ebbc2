/*
 * Under this shadow, the native methods of XmSysApi run no JNI code. Each call looks up
 * XmCloud.get().sys() anew and returns what that object gives. The same holds for testFunc and
 * testFuc1, and for the four methods that return controllers. The shadow has no fields, so all
 * state, such as the registered event distributor and callbacks, lives in XmCloud. The reset below
 * is the only place that state is cleared between tests.
 */
package xmcloud.shadows;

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
import com.nordaren.core.sys.XmSysApi;
import android.text.format.Time;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import xmcloud.XmCloud;

/**
 * Robolectric shadow: XmSysApi declares 81 native methods whose JNI library is not available; each one
 * runs the body of the same name in the XM camera cloud stand-in (xmcloud.XmSysNatives).
 */
@Implements(XmSysApi.class)
public class ShadowXmSysApi {
    @Implementation
    protected boolean native_SetMgrConnect(XmMgrBaseConnect p0) {
        return XmCloud.get().sys().native_SetMgrConnect(p0);
    }

    @Implementation
    protected boolean native_xmInit(XmSysDataDef.XmInitInfo data) {
        return XmCloud.get().sys().native_xmInit(data);
    }

    @Implementation
    protected boolean native_xmMgrSignin() {
        return XmCloud.get().sys().native_xmMgrSignin();
    }

    @Implementation
    protected int native_xmBeginSearchDevInLan(XmLanSearchInfo data) {
        return XmCloud.get().sys().native_xmBeginSearchDevInLan(data);
    }

    @Implementation
    protected int native_xmBeginSearchDevInApTCP(XmLanSearchInfo data) {
        return XmCloud.get().sys().native_xmBeginSearchDevInApTCP(data);
    }

    @Implementation
    protected boolean native_xmEndSearchDevInLan() {
        return XmCloud.get().sys().native_xmEndSearchDevInLan();
    }

    @Implementation
    protected Boolean native_xmCheckAccountExist(String account) {
        return XmCloud.get().sys().native_xmCheckAccountExist(account);
    }

    @Implementation
    protected boolean native_xmRegisterAccount(String account, String verify_code, String psw, int uid) {
        return XmCloud.get().sys().native_xmRegisterAccount(account, verify_code, psw, uid);
    }

    @Implementation
    protected Integer native_xmCheckVerifyCode(String uuid, String verifyCode) {
        return XmCloud.get().sys().native_xmCheckVerifyCode(uuid, verifyCode);
    }

    @Implementation
    protected boolean native_xmGetVerifyCode(String account, int uid, int funcType) {
        return XmCloud.get().sys().native_xmGetVerifyCode(account, uid, funcType);
    }

    @Implementation
    protected XmAccount native_xmLogin(XmSysDataDef.XmLoginInfo info) {
        return XmCloud.get().sys().native_xmLogin(info);
    }

    @Implementation
    protected XmAccount native_xmLoginDemoAccount(int functionType) {
        return XmCloud.get().sys().native_xmLoginDemoAccount(functionType);
    }

    @Implementation
    protected boolean native_xmResetPswByVerifyCode(String uuid, String newPsd, String verifyCode) {
        return XmCloud.get().sys().native_xmResetPswByVerifyCode(uuid, newPsd, verifyCode);
    }

    @Implementation
    protected boolean native_xmResetPswByPsw(String uuid, String newPsd, String oldPsd) {
        return XmCloud.get().sys().native_xmResetPswByPsw(uuid, newPsd, oldPsd);
    }

    @Implementation
    protected boolean native_xmLogout() {
        return XmCloud.get().sys().native_xmLogout();
    }

    @Implementation
    protected boolean native_ipc_calibrate(int cameraId, int function) {
        return XmCloud.get().sys().native_ipc_calibrate(cameraId, function);
    }

    @Implementation
    protected boolean native_ipc_tfcardFormat(int cameraId) {
        return XmCloud.get().sys().native_ipc_tfcardFormat(cameraId);
    }

    @Implementation
    protected boolean native_ipc_reboot(int cameraId) {
        return XmCloud.get().sys().native_ipc_reboot(cameraId);
    }

    @Implementation
    protected XmEncryption native_ipc_getEncryption(int cameraId) {
        return XmCloud.get().sys().native_ipc_getEncryption(cameraId);
    }

    @Implementation
    protected boolean native_xmSetEncryption(int cameraId, XmEncryption encryption, String oldPsw, String newPsw) {
        return XmCloud.get().sys().native_xmSetEncryption(cameraId, encryption, oldPsw, newPsw);
    }

    @Implementation
    protected boolean native_xmModifyDevName(int cameraID, String nickname) {
        return XmCloud.get().sys().native_xmModifyDevName(cameraID, nickname);
    }

    @Implementation
    protected boolean native_xmDeleteDevice(int cameraID, String pwd) {
        return XmCloud.get().sys().native_xmDeleteDevice(cameraID, pwd);
    }

    @Implementation
    protected boolean native_xmSetZonetype(int p0, int p1, long p2) {
        return XmCloud.get().sys().native_xmSetZonetype(p0, p1, p2);
    }

    @Implementation
    protected boolean native_xmConnectDevInLan(long session, int cameraId) {
        return XmCloud.get().sys().native_xmConnectDevInLan(session, cameraId);
    }

    @Implementation
    protected XmVolume native_xmGetVolume(int cameraId) {
        return XmCloud.get().sys().native_xmGetVolume(cameraId);
    }

    @Implementation
    protected XmVolume native_ipc_getVolumeWithExtra(int cameraId) {
        return XmCloud.get().sys().native_ipc_getVolumeWithExtra(cameraId);
    }

    @Implementation
    protected boolean native_xmSetVolume(int cameraId, XmVolume volume) {
        return XmCloud.get().sys().native_xmSetVolume(cameraId, volume);
    }

    @Implementation
    protected XmTimezone native_xmGetZonetype(int cameraId) {
        return XmCloud.get().sys().native_xmGetZonetype(cameraId);
    }

    @Implementation
    protected XmWifi native_xmGetWifi(int cameraId) {
        return XmCloud.get().sys().native_xmGetWifi(cameraId);
    }

    @Implementation
    protected boolean native_xmStartUpgrade(int camera_id, String upgradePath) {
        return XmCloud.get().sys().native_xmStartUpgrade(camera_id, upgradePath);
    }

    @Implementation
    protected boolean native_xmStopUpgrade(int camera_id) {
        return XmCloud.get().sys().native_xmStopUpgrade(camera_id);
    }

    @Implementation
    protected XmMotionParam native_xmGetMotionParam(int camera_id) {
        return XmCloud.get().sys().native_xmGetMotionParam(camera_id);
    }

    @Implementation
    protected boolean native_xmSetMotionParam(int camera_id, XmMotionParam motionParam) {
        return XmCloud.get().sys().native_xmSetMotionParam(camera_id, motionParam);
    }

    @Implementation
    protected boolean native_xmCtrlTalk(int userId, boolean talk) {
        return XmCloud.get().sys().native_xmCtrlTalk(userId, talk);
    }

    @Implementation
    protected boolean native_xmSendTalkData(int userId, byte[] data, long length) {
        return XmCloud.get().sys().native_xmSendTalkData(userId, data, length);
    }

    @Implementation
    protected Integer native_xmDownloadAlarmPic(String local, XmAlarm alarm, int type) {
        return XmCloud.get().sys().native_xmDownloadAlarmPic(local, alarm, type);
    }

    @Implementation
    protected List<XmDevice> native_xmGetDeviceListFromNet() {
        return XmCloud.get().sys().native_xmGetDeviceListFromNet();
    }

    @Implementation
    protected void native_registeEventDistributor(XmSysEventDistributor eventDistributor) {
        XmCloud.get().sys().native_registeEventDistributor(eventDistributor);
    }

    @Implementation
    protected Integer native_xmGetCameraId(String uuid) {
        return XmCloud.get().sys().native_xmGetCameraId(uuid);
    }

    @Implementation
    protected Integer native_xmGetDevBindState(String uuid) {
        return XmCloud.get().sys().native_xmGetDevBindState(uuid);
    }

    @Implementation
    protected boolean native_xmGetOnlineState(int cameraId) {
        return XmCloud.get().sys().native_xmGetOnlineState(cameraId);
    }

    @Implementation
    protected XmDevice native_xmBindDevice(String uuid, String bindCode) {
        return XmCloud.get().sys().native_xmBindDevice(uuid, bindCode);
    }

    @Implementation
    protected XmLanguage native_xmGetLangType(int cameraId) {
        return XmCloud.get().sys().native_xmGetLangType(cameraId);
    }

    @Implementation
    protected boolean native_xmSetLangType(int cameraId, int iLang) {
        return XmCloud.get().sys().native_xmSetLangType(cameraId, iLang);
    }

    @Implementation
    protected boolean native_xmCtrlBright(int cameraID, int light, int bright) {
        return XmCloud.get().sys().native_xmCtrlBright(cameraID, light, bright);
    }

    @Implementation
    protected XmLedBright native_xmGetBrightness(int cameraId) {
        return XmCloud.get().sys().native_xmGetBrightness(cameraId);
    }

    @Implementation
    protected XmLanBindInfo native_xmBindLanIpc(String uuid, String bindCode, String regToken, XmSysDataDef.XmBroadcastInfo info) {
        return XmCloud.get().sys().native_xmBindLanIpc(uuid, bindCode, regToken, info);
    }

    @Implementation
    protected boolean native_xmStopBindLanIpc() {
        return XmCloud.get().sys().native_xmStopBindLanIpc();
    }

    @Implementation
    protected boolean native_xmSyncLanIpcTime(String mac) {
        return XmCloud.get().sys().native_xmSyncLanIpcTime(mac);
    }

    @Implementation
    protected XmErrInfo native_getErrData() {
        return XmCloud.get().sys().native_getErrData();
    }

    @Implementation
    protected XmDeviceVersion native_xmGetDeviceVersion(int cameraId) {
        return XmCloud.get().sys().native_xmGetDeviceVersion(cameraId);
    }

    @Implementation
    protected XmAppVersion native_xmGetAppVersion(int cameraId) {
        return XmCloud.get().sys().native_xmGetAppVersion(cameraId);
    }

    @Implementation
    protected XmAlarmInfo native_xmGetAlarmSwitch(int cameraId) {
        return XmCloud.get().sys().native_xmGetAlarmSwitch(cameraId);
    }

    @Implementation
    protected XmAllConfigInfo native_xmGetAllConfigInfo(int cameraId) {
        return XmCloud.get().sys().native_xmGetAllConfigInfo(cameraId);
    }

    @Implementation
    protected List<XmTFCard> native_xmGetTFCardInfo(int cameraId) {
        return XmCloud.get().sys().native_xmGetTFCardInfo(cameraId);
    }

    @Implementation
    protected boolean native_xmSetAlarmSwitch(int cameraId, XmAlarmInfo alarmInfo) {
        return XmCloud.get().sys().native_xmSetAlarmSwitch(cameraId, alarmInfo);
    }

    @Implementation
    protected List<XmRemoteFile> native_xmGetRemoteFiles(int cameraId, Time start, Time end, boolean bPicture) {
        return XmCloud.get().sys().native_xmGetRemoteFiles(cameraId, start, end, bPicture);
    }

    @Implementation
    protected boolean native_xmStartCycleBroadcast(XmSysDataDef.XmBroadcastInfo info) {
        return XmCloud.get().sys().native_xmStartCycleBroadcast(info);
    }

    @Implementation
    protected boolean native_xmPauseCycleBroadcast(boolean bPause) {
        return XmCloud.get().sys().native_xmPauseCycleBroadcast(bPause);
    }

    @Implementation
    protected boolean native_xmStopCycleBroadcast() {
        return XmCloud.get().sys().native_xmStopCycleBroadcast();
    }

    @Implementation
    protected XmRealplayController native_xmGetRealplayController() {
        return XmCloud.get().sys().native_xmGetRealplayController();
    }

    @Implementation
    protected XmFilePlayController native_xmGetFileplayController() {
        return XmCloud.get().sys().native_xmGetFileplayController();
    }

    @Implementation
    protected XmPTZPlayController native_xmGetPTZPlayController() {
        return XmCloud.get().sys().native_xmGetPTZPlayController();
    }

    @Implementation
    protected XmPlaybackController native_xmGetPlaybackController() {
        return XmCloud.get().sys().native_xmGetPlaybackController();
    }

    @Implementation
    protected Integer native_xmShareDevice(int camera_id, String name, String tel, String mail, String note) {
        return XmCloud.get().sys().native_xmShareDevice(camera_id, name, tel, mail, note);
    }

    @Implementation
    protected boolean native_xmDeleteShareDevice(int user_id, int camera_id) {
        return XmCloud.get().sys().native_xmDeleteShareDevice(user_id, camera_id);
    }

    @Implementation
    protected List<XmSharedUserInfo> native_xmGetDeviceSharedInfo(int cameraId) {
        return XmCloud.get().sys().native_xmGetDeviceSharedInfo(cameraId);
    }

    @Implementation
    protected boolean native_xmRegisterIPCStatusCb(XmSysDataDef.XmIPCStatusCallback cb) {
        return XmCloud.get().sys().native_xmRegisterIPCStatusCb(cb);
    }

    @Implementation
    protected boolean native_xmUnregisterIPCStatusCb() {
        return XmCloud.get().sys().native_xmUnregisterIPCStatusCb();
    }

    @Implementation
    protected void native_xmSetStreamCb(XmSysDataDef.XmPlayStreamCallback cb) {
        XmCloud.get().sys().native_xmSetStreamCb(cb);
    }

    @Implementation
    protected boolean native_xmDisconnectMgr() {
        return XmCloud.get().sys().native_xmDisconnectMgr();
    }

    @Implementation
    protected Boolean native_xmTalkSwitchState(int camera_id) {
        return XmCloud.get().sys().native_xmTalkSwitchState(camera_id);
    }

    @Implementation
    protected XmSysDataDef.XmTestInfo testFunc(String jsonStr, XmSysDataDef.XmTestInfo cb, int type) {
        return XmCloud.get().sys().testFunc(jsonStr, cb, type);
    }

    @Implementation
    protected void testFuc1(int num, int cb) {
        XmCloud.get().sys().testFuc1(num, cb);
    }

    @Implementation
    protected String native_xmGetUuidBySsid(String ssid) {
        return XmCloud.get().sys().native_xmGetUuidBySsid(ssid);
    }

    @Implementation
    protected String native_xmGetUuidBySsid(byte[] ssidbytes) {
        return XmCloud.get().sys().native_xmGetUuidBySsid(ssidbytes);
    }

    @Implementation
    protected void native_cacheErrData(int func, int err_no, String err_info) {
        XmCloud.get().sys().native_cacheErrData(func, err_no, err_info);
    }

    @Implementation
    protected boolean native_xmPanoExInit(XmPanoEx[] panoEx) {
        return XmCloud.get().sys().native_xmPanoExInit(panoEx);
    }

    @Implementation
    protected Integer native_xmGetInstallState(int id) {
        return XmCloud.get().sys().native_xmGetInstallState(id);
    }

    @Implementation
    protected boolean native_xmSetInstallState(int id, int installState) {
        return XmCloud.get().sys().native_xmSetInstallState(id, installState);
    }

    @Implementation
    protected boolean native_xmReConfigMgrIp(String mgrIp) {
        return XmCloud.get().sys().native_xmReConfigMgrIp(mgrIp);
    }

    /** Each test starts with an empty cloud. */
    @Resetter
    public static void reset() {
        // Robolectric calls @Resetter methods after each test that used this shadow. The
        // controller shadows also read through XmCloud.get(), so they see the cleared cloud too.
        XmCloud.reset();
    }
}
