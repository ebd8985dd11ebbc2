package xmcloud;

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

import java.io.FileOutputStream;
import java.lang.reflect.Constructor;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the XM camera cloud stand-in (see XmCloud): the bodies of the native methods of
 * com.nordaren.core.sys.XmSysApi (same names and parameters) over the in-memory cloud. A failing call records its
 * error, which native_getErrData returns; native_getErrData never returns null. XmCloud.sys() is the one in use.
 */
public final class XmSysNatives {
    private XmRealplayController realplay;
    private XmPlaybackController playback;
    private XmFilePlayController fileplay;
    private XmPTZPlayController ptzplay;

    private static XmCloud cloud() {
        return XmCloud.get();
    }

    // ---- init, errors, events ----

    public boolean native_xmInit(XmSysDataDef.XmInitInfo data) {
        return data != null || cloud().fail(0, 30001, "no init info");
    }

    public boolean native_xmPanoExInit(XmPanoEx[] panoEx) {
        return true;
    }

    public XmErrInfo native_getErrData() {
        return cloud().lastError();
    }

    public void native_cacheErrData(int func, int errNo, String errInfo) {
        cloud().setError(new XmErrInfo(func, errNo, errInfo));
    }

    public void native_registeEventDistributor(XmSysEventDistributor eventDistributor) {
        cloud().setDistributor(eventDistributor);
    }

    public XmSysDataDef.XmTestInfo testFunc(String jsonStr, XmSysDataDef.XmTestInfo cb, int type) {
        return cb;
    }

    public void testFuc1(int num, int cb) {
    }

    // ---- manager server ----

    public boolean native_SetMgrConnect(XmMgrBaseConnect connect) {
        if (cloud().session() == null) {
            return cloud().fail(105, 5000010, "you must login first!!");
        }
        cloud().setMgrConnected(true);
        return true;
    }

    public boolean native_xmMgrSignin() {
        return native_SetMgrConnect(new XmMgrBaseConnect());
    }

    public boolean native_xmDisconnectMgr() {
        cloud().setMgrConnected(false);
        return true;
    }

    public boolean native_xmReConfigMgrIp(String mgrIp) {
        return mgrIp != null && mgrIp.length() > 0 || cloud().fail(0, 30001, "empty manager ip");
    }

    // ---- accounts ----

    public Boolean native_xmCheckAccountExist(String account) {
        return cloud().account(account) != null;
    }

    /** Called as (account, password, verify code or extra info, type). */
    public boolean native_xmRegisterAccount(String account, String password, String extraInfo, int type) {
        if (cloud().account(account) != null) {
            return cloud().fail(0, 20002, "account already exists");
        }
        if (password == null || password.length() == 0) {
            return cloud().fail(0, 20003, "empty password");
        }
        cloud().addAccount(account, password);
        return true;
    }

    /** Sends a verify code to the account (kept in the cloud; XmCloud.verifyCodeOf reads it). */
    public boolean native_xmGetVerifyCode(String account, int languageIndex, int appType) {
        XmCloud.Account a = cloud().account(account);
        if (a == null) {
            return cloud().fail(0, 20001, "account not exist");
        }
        synchronized (cloud()) {
            a.verifyCode = String.format("%06d", new SecureRandom().nextInt(1000000));
        }
        return true;
    }

    /** 0 correct, 1 no code sent, 2 wrong code; null when the account does not exist. */
    public Integer native_xmCheckVerifyCode(String account, String verifyCode) {
        XmCloud.Account a = cloud().account(account);
        if (a == null) {
            cloud().fail(0, 20001, "account not exist");
            return null;
        }
        synchronized (cloud()) {
            if (a.verifyCode == null) {
                return 1;
            }
            return a.verifyCode.equals(verifyCode) ? 0 : 2;
        }
    }

    public boolean native_xmResetPswByVerifyCode(String account, String verifyCode, String newPsw) {
        Integer check = native_xmCheckVerifyCode(account, verifyCode);
        if (check == null || check != 0) {
            return check == null ? false : cloud().fail(0, 20004, "verify code not correct");
        }
        XmCloud.Account a = cloud().account(account);
        synchronized (cloud()) {
            a.password = newPsw;
            a.verifyCode = null;
        }
        return true;
    }

    public boolean native_xmResetPswByPsw(String account, String oldPsw, String newPsw) {
        XmCloud.Account a = cloud().account(account);
        if (a == null) {
            return cloud().fail(0, 20001, "account not exist");
        }
        synchronized (cloud()) {
            if (!a.password.equals(oldPsw)) {
                return cloud().fail(0, 20005, "password not correct");
            }
            a.password = newPsw;
        }
        return true;
    }

    public XmAccount native_xmLogin(XmSysDataDef.XmLoginInfo info) {
        XmCloud.Account a = cloud().account(info.username);
        if (a == null) {
            cloud().fail(0, XmErrInfo.ERR_NO_USER_NOTEXIST, "account not exist");
            return null;
        }
        if (a.password == null || !a.password.equals(info.psw)) {
            cloud().fail(0, XmErrInfo.ERR_NO_USER_KEYERR, "password not correct");
            return null;
        }
        cloud().setSession(a);
        XmAccount account = new XmAccount(info.username, info.psw, info.usertype, a.userId, 0x7F000001L);
        cloud().dispatch(XmSysEventDistributor.ID_LoginEvent, info.username);
        return account;
    }

    /** The demo account: the cloud's account "demo" (created on first use), marked as demo. */
    public XmAccount native_xmLoginDemoAccount(int functionType) {
        cloud().addAccount("demo", "demo");
        XmCloud.Account a = cloud().account("demo");
        cloud().setSession(a);
        XmAccount account = new XmAccount("demo", "demo", 0, a.userId, 0x7F000001L);
        account.setDemo(true);
        return account;
    }

    public boolean native_xmLogout() {
        XmCloud.Account a = cloud().session();
        if (a == null) {
            return cloud().fail(0, 5000010, "not logged in");
        }
        cloud().frames().stop();
        cloud().setSession(null);
        cloud().setMgrConnected(false);
        cloud().dispatch(XmSysEventDistributor.ID_LogoutEvent, a.name);
        return true;
    }

    // ---- devices ----

    public List<XmDevice> native_xmGetDeviceListFromNet() {
        XmCloud.Account a = cloud().session();
        if (a == null) {
            cloud().fail(0, 5000010, "you must login first!!");
            return null;
        }
        List<XmDevice> list = new ArrayList<>();
        for (XmCamera c : cloud().sessionCameras()) {
            list.add(c.toDevice(a.userId));
        }
        return list;
    }

    public boolean native_xmGetOnlineState(int cameraId) {
        XmCamera cam = cloud().sessionCamera(cameraId);
        return cam != null && (cam.isOnline() || cloud().fail(0, 50002, "device offline"));
    }

    public Integer native_xmGetCameraId(String uuid) {
        XmCamera cam = cloud().cameraByUuid(uuid);
        if (cam == null) {
            cloud().fail(0, 50001, "device not exist");
            return null;
        }
        return cam.cameraId;
    }

    /** 0 not bound (can bind), 1 bound by this account, 2 bound by another account. */
    public Integer native_xmGetDevBindState(String uuid) {
        XmCloud.Account a = cloud().session();
        XmCamera cam = cloud().cameraByUuid(uuid);
        if (a == null || cam == null) {
            cloud().fail(138, a == null ? 5000010 : 50001, a == null ? "you must login first!!" : "device not exist");
            return null;
        }
        synchronized (cam) {
            if (cam.ownerId == 0) {
                return 0;
            }
            return cam.ownerId == a.userId ? 1 : 2;
        }
    }

    public XmDevice native_xmBindDevice(String uuid, String bindCode) {
        XmCloud.Account a = cloud().session();
        XmCamera cam = cloud().cameraByUuid(uuid);
        if (a == null || cam == null) {
            cloud().fail(147, a == null ? 5000010 : 50001, a == null ? "you must login first!!" : "device not exist");
            return null;
        }
        synchronized (cam) {
            if (cam.ownerId != 0 && cam.ownerId != a.userId) {
                cloud().fail(147, 50003, "device bound by another account");
                return null;
            }
            if (!cam.joinedWifi) {
                cloud().fail(147, 50002, "device offline");
                return null;
            }
            cam.ownerId = a.userId;
            cam.online = true;
        }
        XmDevice device = cam.toDevice(a.userId);
        cloud().dispatch(20015, cam.toDevice(a.userId));
        return device;
    }

    /** The owner unbinds the camera; someone it is shared with drops the share. */
    public boolean native_xmDeleteDevice(int cameraId, String uuid) {
        XmCloud.Account a = cloud().session();
        XmCamera cam = cloud().sessionCamera(cameraId);
        if (cam == null) {
            return false;
        }
        synchronized (cam) {
            if (cam.ownerId == a.userId) {
                cam.ownerId = 0;
                cam.shares.clear();
            } else {
                cam.shares.remove(a.userId);
            }
        }
        cloud().frames().stopCamera(cameraId);
        cloud().dispatch(20014, cameraId);
        return true;
    }

    public boolean native_xmModifyDevName(int cameraId, String nickname) {
        XmCamera cam = cloud().sessionCamera(cameraId);
        if (cam == null) {
            return false;
        }
        synchronized (cam) {
            cam.name = nickname;
        }
        cloud().dispatchRename(cameraId, nickname);
        return true;
    }

    /** Called as (cameraId, uuid, owner name, owner password, target name); returns the target's user id. */
    public Integer native_xmShareDevice(int cameraId, String uuid, String ownerName, String ownerPsw, String targetName) {
        XmCloud.Account a = cloud().session();
        XmCamera cam = cloud().sessionCamera(cameraId);
        if (cam == null) {
            return null;
        }
        XmCloud.Account target = cloud().account(targetName);
        if (target == null) {
            cloud().fail(141, 20001, "account not exist");
            return null;
        }
        synchronized (cam) {
            if (cam.ownerId != a.userId) {
                cloud().fail(141, 40002, "only the owner can share");
                return null;
            }
            if (target.userId == cam.ownerId) {
                cloud().fail(141, 50004, "cannot share with the owner");
                return null;
            }
            cam.shares.put(target.userId, target.name);
        }
        return (int) target.userId;
    }

    /** Called as (cameraId, shared user id). */
    public boolean native_xmDeleteShareDevice(int cameraId, int sharedUserId) {
        XmCloud.Account a = cloud().session();
        XmCamera cam = cloud().sessionCamera(cameraId);
        if (cam == null) {
            return false;
        }
        synchronized (cam) {
            if (cam.ownerId != a.userId) {
                return cloud().fail(142, 40002, "only the owner can unshare");
            }
            if (cam.shares.remove((long) sharedUserId) == null) {
                return cloud().fail(142, 50005, "not shared with this user");
            }
        }
        return true;
    }

    public List<XmSharedUserInfo> native_xmGetDeviceSharedInfo(int cameraId) {
        XmCamera cam = cloud().sessionCamera(cameraId);
        if (cam == null) {
            return null;
        }
        List<XmSharedUserInfo> users = new ArrayList<>();
        synchronized (cam) {
            for (java.util.Map.Entry<Long, String> e : cam.shares.entrySet()) {
                users.add(new XmSharedUserInfo(e.getValue(), (int) (long) e.getKey()));
            }
        }
        return users;
    }

    public XmDeviceVersion native_xmGetDeviceVersion(int cameraId) {
        XmCamera cam = cloud().sessionCamera(cameraId);
        if (cam == null) {
            return null;
        }
        synchronized (cam) {
            return new XmDeviceVersion(cam.firmware, cam.newestFirmware);
        }
    }

    public XmAppVersion native_xmGetAppVersion(int appType) {
        return new XmAppVersion("1.0.0", "");
    }

    public boolean native_xmStartUpgrade(int cameraId, String upgradePath) {
        XmCamera cam = cloud().sessionCamera(cameraId);
        if (cam == null) {
            return false;
        }
        synchronized (cam) {
            cam.firmware = cam.newestFirmware;
        }
        return true;
    }

    public boolean native_xmStopUpgrade(int cameraId) {
        return cloud().sessionCamera(cameraId) != null;
    }

    // ---- settings ----

    public XmAllConfigInfo native_xmGetAllConfigInfo(int cameraId) {
        XmCamera cam = onlineCamera(cameraId);
        return cam == null ? null : cam.allConfig();
    }

    public XmAlarmInfo native_xmGetAlarmSwitch(int cameraId) {
        XmCamera cam = onlineCamera(cameraId);
        return cam == null ? null : new XmAlarmInfo(cam.getAlarmSwitch());
    }

    public boolean native_xmSetAlarmSwitch(int cameraId, XmAlarmInfo alarmInfo) {
        XmCamera cam = onlineCamera(cameraId);
        if (cam == null) {
            return false;
        }
        synchronized (cam) {
            cam.alarmSwitch = alarmInfo.getState();
        }
        return true;
    }

    public XmEncryption native_ipc_getEncryption(int cameraId) {
        XmCamera cam = onlineCamera(cameraId);
        if (cam == null) {
            return null;
        }
        synchronized (cam) {
            return new XmEncryption(cam.encryptionLevel);
        }
    }

    public boolean native_xmSetEncryption(int cameraId, XmEncryption encryption, String oldPsw, String newPsw) {
        XmCamera cam = onlineCamera(cameraId);
        if (cam == null) {
            return false;
        }
        synchronized (cam) {
            cam.encryptionLevel = encryption.getLevel();
        }
        return true;
    }

    public XmVolume native_xmGetVolume(int cameraId) {
        XmCamera cam = onlineCamera(cameraId);
        return cam == null ? null : cam.volume();
    }

    public XmVolume native_ipc_getVolumeWithExtra(int cameraId) {
        return native_xmGetVolume(cameraId);
    }

    public boolean native_xmSetVolume(int cameraId, XmVolume volume) {
        XmCamera cam = onlineCamera(cameraId);
        if (cam == null) {
            return false;
        }
        cam.applyVolume(volume);
        return true;
    }

    public XmTimezone native_xmGetZonetype(int cameraId) {
        XmCamera cam = onlineCamera(cameraId);
        if (cam == null) {
            return null;
        }
        synchronized (cam) {
            return new XmTimezone(cam.zoneType);
        }
    }

    public boolean native_xmSetZonetype(int cameraId, int zoneType, long utcSeconds) {
        XmCamera cam = onlineCamera(cameraId);
        if (cam == null) {
            return false;
        }
        synchronized (cam) {
            cam.zoneType = zoneType;
        }
        return true;
    }

    public XmLanguage native_xmGetLangType(int cameraId) {
        XmCamera cam = onlineCamera(cameraId);
        if (cam == null) {
            return null;
        }
        synchronized (cam) {
            return new XmLanguage(cam.langType);
        }
    }

    public boolean native_xmSetLangType(int cameraId, int langType) {
        XmCamera cam = onlineCamera(cameraId);
        if (cam == null) {
            return false;
        }
        synchronized (cam) {
            cam.langType = langType;
        }
        return true;
    }

    public XmWifi native_xmGetWifi(int cameraId) {
        XmCamera cam = onlineCamera(cameraId);
        return cam == null ? null : cam.wifi();
    }

    public XmMotionParam native_xmGetMotionParam(int cameraId) {
        XmCamera cam = onlineCamera(cameraId);
        return cam == null ? null : cam.motionParam();
    }

    public boolean native_xmSetMotionParam(int cameraId, XmMotionParam motionParam) {
        XmCamera cam = onlineCamera(cameraId);
        if (cam == null) {
            return false;
        }
        cam.applyMotionParam(motionParam);
        return true;
    }

    /** Called as (cameraId, brightness value, mode). */
    public boolean native_xmCtrlBright(int cameraId, int value, int mode) {
        XmCamera cam = onlineCamera(cameraId);
        if (cam == null) {
            return false;
        }
        synchronized (cam) {
            cam.brightness = value;
            cam.ledMode = mode;
        }
        return true;
    }

    public XmLedBright native_xmGetBrightness(int cameraId) {
        XmCamera cam = onlineCamera(cameraId);
        if (cam == null) {
            return null;
        }
        synchronized (cam) {
            return new XmLedBright(cam.ledMode, cam.brightness);
        }
    }

    public Integer native_xmGetInstallState(int cameraId) {
        XmCamera cam = onlineCamera(cameraId);
        if (cam == null) {
            return null;
        }
        synchronized (cam) {
            return cam.installAngle;
        }
    }

    public boolean native_xmSetInstallState(int cameraId, int installState) {
        XmCamera cam = onlineCamera(cameraId);
        if (cam == null) {
            return false;
        }
        synchronized (cam) {
            cam.installAngle = installState;
        }
        return true;
    }

    public List<XmTFCard> native_xmGetTFCardInfo(int cameraId) {
        XmCamera cam = onlineCamera(cameraId);
        return cam == null ? null : cam.tfCards();
    }

    /** Formats the TF card: all recordings go, the space is free again. */
    public boolean native_ipc_tfcardFormat(int cameraId) {
        XmCamera cam = onlineCamera(cameraId);
        if (cam == null) {
            return false;
        }
        synchronized (cam) {
            if (cam.tfTotalMb == 0) {
                return cloud().fail(0, 60001, "no TF card");
            }
            cam.recordings.clear();
            cam.tfRemainMb = cam.tfTotalMb;
        }
        return true;
    }

    public boolean native_ipc_reboot(int cameraId) {
        XmCamera cam = onlineCamera(cameraId);
        if (cam != null) {
            cloud().frames().stopCamera(cameraId);
        }
        return cam != null;
    }

    public boolean native_ipc_calibrate(int cameraId, int function) {
        return onlineCamera(cameraId) != null;
    }

    public boolean native_xmSyncLanIpcTime(String mac) {
        return true;
    }

    public boolean native_xmConnectDevInLan(long session, int cameraId) {
        return onlineCamera(cameraId) != null;
    }

    public Boolean native_xmTalkSwitchState(int cameraId) {
        return onlineCamera(cameraId) != null;
    }

    // ---- talk ----

    public boolean native_xmCtrlTalk(int cameraId, boolean talk) {
        return onlineCamera(cameraId) != null;
    }

    public boolean native_xmSendTalkData(int cameraId, byte[] data, long length) {
        XmCamera cam = onlineCamera(cameraId);
        if (cam == null) {
            return false;
        }
        synchronized (cam) {
            cam.talkBytes += length;
        }
        return true;
    }

    // ---- alarms and recordings ----

    /** 1 downloaded, 0 the picture does not exist, 2 no TF card; null on error. */
    public Integer native_xmDownloadAlarmPic(String localPath, XmAlarm alarm, int cameraId) {
        XmCamera cam = onlineCamera(cameraId);
        if (cam == null) {
            return null;
        }
        byte[] picture;
        synchronized (cam) {
            if (cam.tfTotalMb == 0) {
                return 2;
            }
            picture = cam.alarmPictures.get(alarm.getmAlarmTime());
        }
        if (picture == null) {
            return 0;
        }
        try {
            FileOutputStream out = new FileOutputStream(localPath);
            out.write(picture);
            out.close();
            return 1;
        } catch (Exception e) {
            cloud().fail(0, 600010, "cannot write " + localPath);
            return null;
        }
    }

    public List<XmRemoteFile> native_xmGetRemoteFiles(int cameraId, Time start, Time end, boolean bPicture) {
        XmCamera cam = onlineCamera(cameraId);
        if (cam == null) {
            return null;
        }
        long from = start == null ? 0 : start.toMillis(false);
        long to = end == null ? Long.MAX_VALUE : end.toMillis(false);
        List<XmRemoteFile> files = new ArrayList<>();
        synchronized (cam) {
            for (long[] r : cam.recordings) {
                if (r[1] > from && r[0] < to) {
                    XmRemoteFile f = new XmRemoteFile();
                    Time b = new Time();
                    b.set(r[0]);
                    Time e = new Time();
                    e.set(r[1]);
                    f.setStartTime(b);
                    f.setEndTime(e);
                    f.setFileName(cam.uuid + "_" + r[0] + ".mp4");
                    f.setFileSize((int) ((r[1] - r[0]) / 1000 * 64));
                    files.add(f);
                }
            }
        }
        return files;
    }

    // ---- pairing and LAN ----

    /** The cameras waiting for pairing hear the Wi-Fi name and password and join the network. */
    public boolean native_xmStartCycleBroadcast(XmSysDataDef.XmBroadcastInfo info) {
        if (cloud().session() == null) {
            return cloud().fail(140, 5000010, "you must login first!!");
        }
        hearWifi(info);
        return true;
    }

    public boolean native_xmPauseCycleBroadcast(boolean pause) {
        return true;
    }

    public boolean native_xmStopCycleBroadcast() {
        return true;
    }

    /** The uuid of a camera that joined the Wi-Fi and is not bound yet; null (error) while there is none. */
    public String native_xmGetUuidBySsid(byte[] searchKey) {
        for (XmCamera c : cloud().allCameras()) {
            synchronized (c) {
                if (c.joinedWifi && c.ownerId == 0) {
                    return c.uuid;
                }
            }
        }
        cloud().fail(140, 50006, "no device found");
        return null;
    }

    public String native_xmGetUuidBySsid(String ssid) {
        return native_xmGetUuidBySsid(ssid == null ? new byte[0] : ssid.getBytes());
    }

    /** Binding over the LAN: the camera with this uuid (or any waiting one) gets the Wi-Fi settings. */
    public XmLanBindInfo native_xmBindLanIpc(String uuid, String bindCode, String token, XmSysDataDef.XmBroadcastInfo info) {
        if (hearWifi(info) == 0) {
            cloud().fail(0, 50006, "no device found");
            return null;
        }
        XmSysDataDef.XmIPCStatusCallback cb = cloud().ipcStatusCallback();
        if (cb != null) {
            XmSysDataDef.XmIPCStatus status = new XmSysDataDef.XmIPCStatus();
            status.status = XmSysDataDef.XmIPCStatus.ConnectWifiSuc;
            cb.onGetIPCStatus(status);
        }
        return new XmLanBindInfo();
    }

    public boolean native_xmStopBindLanIpc() {
        return true;
    }

    public boolean native_xmRegisterIPCStatusCb(XmSysDataDef.XmIPCStatusCallback cb) {
        cloud().setIpcStatusCallback(cb);
        return true;
    }

    public boolean native_xmUnregisterIPCStatusCb() {
        cloud().setIpcStatusCallback(null);
        return true;
    }

    /** Reports the cameras of the session on the LAN to the search listener; 0 = search started. */
    public int native_xmBeginSearchDevInLan(final XmLanSearchInfo info) {
        final XmCloud.Account a = cloud().session();
        if (a == null) {
            cloud().fail(0, 5000010, "you must login first!!");
            return -1;
        }
        final List<XmCamera> cams = cloud().sessionCameras();
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                for (XmCamera c : cams) {
                    if (c.isOnline() && info.getLanSearchCb() != null) {
                        info.getLanSearchCb().onSearchedLanDev(c.toDevice(a.userId));
                    }
                }
            }
        }, "XmCloudLanSearch");
        t.setDaemon(true);
        t.start();
        return 0;
    }

    public int native_xmBeginSearchDevInApTCP(XmLanSearchInfo info) {
        return native_xmBeginSearchDevInLan(info);
    }

    public boolean native_xmEndSearchDevInLan() {
        return true;
    }

    // ---- streams and controllers ----

    public void native_xmSetStreamCb(XmSysDataDef.XmPlayStreamCallback cb) {
        cloud().setStreamCallback(cb);
    }

    public synchronized XmRealplayController native_xmGetRealplayController() {
        if (realplay == null) {
            realplay = create(XmRealplayController.class);
        }
        return realplay;
    }

    public synchronized XmPlaybackController native_xmGetPlaybackController() {
        if (playback == null) {
            playback = create(XmPlaybackController.class);
        }
        return playback;
    }

    public synchronized XmFilePlayController native_xmGetFileplayController() {
        if (fileplay == null) {
            fileplay = create(XmFilePlayController.class);
        }
        return fileplay;
    }

    public synchronized XmPTZPlayController native_xmGetPTZPlayController() {
        if (ptzplay == null) {
            ptzplay = create(XmPTZPlayController.class);
        }
        return ptzplay;
    }

    // ---- helpers ----

    /** The controllers have private constructors (the native library creates them). */
    private static <T> T create(Class<T> type) {
        try {
            Constructor<T> c = type.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("cannot create " + type.getName(), e);
        }
    }

    /** The session's camera if it is online, else null with the error. */
    static XmCamera onlineCamera(int cameraId) {
        XmCamera cam = cloud().sessionCamera(cameraId);
        if (cam != null && !cam.isOnline()) {
            cloud().fail(0, 50002, "device offline");
            return null;
        }
        return cam;
    }

    /** Every camera waiting for pairing joins the broadcast Wi-Fi; returns how many did. */
    private static int hearWifi(XmSysDataDef.XmBroadcastInfo info) {
        String ssid = info == null ? null : info.ssid;
        if (ssid == null && info != null && info.ssidBytes != null) {
            ssid = new String(info.ssidBytes);
        }
        int joined = 0;
        for (XmCamera c : cloud().allCameras()) {
            synchronized (c) {
                if (c.ownerId == 0) {
                    c.wifiSsid = ssid;
                    c.joinedWifi = true;
                    c.online = true;
                    joined++;
                }
            }
        }
        return joined;
    }
}
