package xmcloud;

import com.nordaren.core.event.XmSysEventDistributor;
import com.nordaren.core.model.XmAlarm;
import com.nordaren.core.model.XmErrInfo;
import com.nordaren.core.model.XmRenameDev;
import com.nordaren.core.model.XmSysDataDef;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the XM camera cloud and its cameras (the XM SDK reaches them through the JNI library
 * libpwnativenetsdk, which is not available). One in-memory cloud per process:
 * <ul>
 * <li>accounts (register, verify codes, log in/out, the manager-server connection);</li>
 * <li>cameras with owner, shares, online state and settings (XmCamera), bound to accounts or waiting for pairing;</li>
 * <li>pairing: a waiting camera hears the Wi-Fi broadcast, then reports its uuid and can be bound;</li>
 * <li>events pushed to the SDK's event distributor (alarm, online/offline, add/delete/rename, login/logout);</li>
 * <li>the error of the last failed call (XmSysApi.native_getErrData).</li>
 * </ul>
 * XmSysNatives and the *Natives classes (sys(), realplay(), playback(), fileplay(), ptz()) give the native methods
 * of XmSysApi and of the play controllers their bodies over this state; FrameSource streams the frames;
 * XmCloudHttp serves the config HTTP API.
 * Tests set it up with addAccount/addCamera/addUnboundCamera and drive it with raiseAlarm/setOnline.
 */
public final class XmCloud {
    private static XmCloud instance = new XmCloud();

    static final class Account {
        final long userId;
        final String name;
        String password;
        String verifyCode;

        Account(long userId, String name, String password) {
            this.userId = userId;
            this.name = name;
            this.password = password;
        }
    }

    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<Integer, XmCamera> cameras = new LinkedHashMap<>();
    private long nextUserId = 10001;
    private int nextCameraId = 1;
    private Account session;
    private boolean mgrConnected;
    private XmErrInfo lastError = new XmErrInfo(0, 0, "");
    private XmSysEventDistributor distributor;
    private XmSysDataDef.XmPlayStreamCallback streamCallback;
    private XmSysDataDef.XmIPCStatusCallback ipcStatusCallback;
    private final FrameSource frames = new FrameSource(this);
    private final XmSysNatives sys = new XmSysNatives();
    private final PlayNatives realplay = new PlayNatives();
    private final PlayNatives playback = new PlayNatives();
    private final FilePlayNatives fileplay = new FilePlayNatives();
    private final PtzNatives ptz = new PtzNatives();

    public static synchronized XmCloud get() {
        return instance;
    }

    /** A fresh, empty cloud (stops the running streams). */
    public static synchronized XmCloud reset() {
        instance.frames.stop();
        instance.fileplay.native_stop_playfile();
        instance = new XmCloud();
        return instance;
    }

    // ---- set-up and driving (tests, demo) ----

    /** Registers an account; returns its user id. Names are compared without the app prefix "#xx#", lower case. */
    public synchronized long addAccount(String username, String password) {
        String key = accountKey(username);
        Account a = accounts.get(key);
        if (a == null) {
            a = new Account(nextUserId++, key, password);
            accounts.put(key, a);
        } else {
            a.password = password;
        }
        return a.userId;
    }

    public synchronized long userId(String username) {
        Account a = accounts.get(accountKey(username));
        return a == null ? 0 : a.userId;
    }

    /** A camera bound to the given account. */
    public synchronized XmCamera addCamera(String ownerName, String uuid, String name) {
        Account owner = accounts.get(accountKey(ownerName));
        if (owner == null) {
            throw new IllegalArgumentException("no account " + ownerName);
        }
        XmCamera cam = new XmCamera(nextCameraId++, uuid, name);
        cam.ownerId = owner.userId;
        cam.joinedWifi = true;
        cameras.put(cam.cameraId, cam);
        return cam;
    }

    /** A new camera, not bound, waiting for the Wi-Fi credentials (pairing). */
    public synchronized XmCamera addUnboundCamera(String uuid, String name) {
        XmCamera cam = new XmCamera(nextCameraId++, uuid, name);
        cam.online = false;
        cameras.put(cam.cameraId, cam);
        return cam;
    }

    public synchronized XmCamera camera(int cameraId) {
        return cameras.get(cameraId);
    }

    public synchronized XmCamera cameraByUuid(String uuid) {
        for (XmCamera c : cameras.values()) {
            if (c.uuid.equalsIgnoreCase(uuid)) {
                return c;
            }
        }
        return null;
    }

    public synchronized String verifyCodeOf(String username) {
        Account a = accounts.get(accountKey(username));
        return a == null ? null : a.verifyCode;
    }

    /** The camera raises an alarm (type 3 = picture alarm): it keeps a picture and pushes event 1004. */
    public XmAlarm raiseAlarm(int cameraId, int alarmType) {
        XmCamera cam = camera(cameraId);
        if (cam == null || cam.getAlarmSwitch() == 0) {
            return null;
        }
        long time = System.currentTimeMillis();
        XmAlarm alarm = new XmAlarm(cameraId, alarmType, 1, time);
        synchronized (cam) {
            cam.alarmPictures.put(time, FrameSource.jpeg(cameraId, time));
        }
        if (visibleToSession(cam)) {
            dispatch(1004, alarm);
        }
        return alarm;
    }

    /** The camera goes online/offline: pushes event 1002/1003. */
    public void setOnline(int cameraId, boolean online) {
        XmCamera cam = camera(cameraId);
        if (cam == null) {
            return;
        }
        synchronized (cam) {
            cam.online = online;
        }
        if (!online) {
            frames.stopCamera(cameraId);
        }
        if (visibleToSession(cam)) {
            dispatch(online ? 1002 : 1003, cameraId);
        }
    }

    /** The manager server drops the connection: pushes event 1001. */
    public void dropMgrConnection() {
        synchronized (this) {
            mgrConnected = false;
        }
        dispatch(1001, null);
    }

    // ---- used by the natives ----

    static String accountKey(String username) {
        if (username == null) {
            return "";
        }
        String name = username.trim();
        if (name.startsWith("#")) {
            int end = name.indexOf('#', 1);
            if (end > 0) {
                name = name.substring(end + 1);
            }
        }
        return name.toLowerCase();
    }

    synchronized Account account(String username) {
        return accounts.get(accountKey(username));
    }

    synchronized Account accountById(long userId) {
        for (Account a : accounts.values()) {
            if (a.userId == userId) {
                return a;
            }
        }
        return null;
    }

    synchronized Account session() {
        return session;
    }

    synchronized void setSession(Account a) {
        session = a;
    }

    synchronized boolean isMgrConnected() {
        return mgrConnected;
    }

    synchronized void setMgrConnected(boolean connected) {
        mgrConnected = connected;
    }

    /** Cameras the session account owns or has been shared. */
    synchronized List<XmCamera> sessionCameras() {
        List<XmCamera> list = new ArrayList<>();
        if (session != null) {
            for (XmCamera c : cameras.values()) {
                if (c.ownerId == session.userId || c.shares.containsKey(session.userId)) {
                    list.add(c);
                }
            }
        }
        return list;
    }

    synchronized List<XmCamera> allCameras() {
        return new ArrayList<>(cameras.values());
    }

    synchronized boolean visibleToSession(XmCamera cam) {
        return session != null && (cam.ownerId == session.userId || cam.shares.containsKey(session.userId));
    }

    /** The session's camera, or null with the error "device not exist". */
    XmCamera sessionCamera(int cameraId) {
        XmCamera cam = camera(cameraId);
        if (cam == null || !visibleToSession(cam)) {
            fail(0, 50001, "device not exist");
            return null;
        }
        return cam;
    }

    synchronized void removeCamera(int cameraId) {
        cameras.remove(cameraId);
    }

    synchronized void setError(XmErrInfo err) {
        lastError = err;
    }

    synchronized XmErrInfo lastError() {
        return new XmErrInfo(lastError.errId, lastError.errCode, lastError.discribe);
    }

    /** Records the error of a failed call; returns false for "return fail(...)". */
    boolean fail(long errId, long errCode, String msg) {
        setError(new XmErrInfo(errId, errCode, msg));
        return false;
    }

    synchronized void setDistributor(XmSysEventDistributor d) {
        distributor = d;
    }

    void dispatch(int eventId, Object data) {
        XmSysEventDistributor d;
        synchronized (this) {
            d = distributor;
        }
        if (d != null) {
            XmSysEventDistributor.EventInfo info = new XmSysEventDistributor.EventInfo();
            info.eventId = eventId;
            info.eventData = data;
            d.dispatchEvent(info);
        }
    }

    void dispatchRename(int cameraId, String newName) {
        XmRenameDev rename = new XmRenameDev();
        rename.setCameraId(cameraId);
        rename.setNewName(newName);
        dispatch(20013, rename);
    }

    synchronized void setStreamCallback(XmSysDataDef.XmPlayStreamCallback cb) {
        streamCallback = cb;
    }

    synchronized XmSysDataDef.XmPlayStreamCallback streamCallback() {
        return streamCallback;
    }

    synchronized void setIpcStatusCallback(XmSysDataDef.XmIPCStatusCallback cb) {
        ipcStatusCallback = cb;
    }

    synchronized XmSysDataDef.XmIPCStatusCallback ipcStatusCallback() {
        return ipcStatusCallback;
    }

    FrameSource frames() {
        return frames;
    }

    /** Bodies of XmSysApi's native methods. */
    public XmSysNatives sys() {
        return sys;
    }

    /** Bodies of XmRealplayController's native methods. */
    public PlayNatives realplay() {
        return realplay;
    }

    /** Bodies of XmPlaybackController's native methods. */
    public PlayNatives playback() {
        return playback;
    }

    /** Bodies of XmFilePlayController's native methods. */
    public FilePlayNatives fileplay() {
        return fileplay;
    }

    /** Bodies of XmPTZPlayController's native methods. */
    public PtzNatives ptz() {
        return ptz;
    }
}
