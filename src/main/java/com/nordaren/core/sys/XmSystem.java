/*
 * Central singleton front for a native camera SDK. It loads native libraries, plugs a system event
 * distributor into the native layer, and holds the session state the rest of the SDK reads: the
 * logged-in account, the device list, the server code and the manager connection flag. Public xm*
 * methods either call XmSysApi native methods directly or start background tasks through
 * TaskExecutor; each task has its own TaskHandle field, so a second call while one is running is
 * refused with a "task already running" error on the listener. Init is gated by initSemaphore,
 * which initSystem takes before starting XmInitTask and which waitForInit and isInited take
 * briefly to wait on it; the login calls throw until init has finished. Demo login, country
 * relocation and device-server connects all take relocateSemaphore before starting their tasks.
 */
package com.nordaren.core.sys;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.Log;

import com.xm.logger_lib.LogAction;
import com.xm.logger_lib.LogArg;
import com.xm.logger_lib.XmLogger;
import com.nordaren.util.AppLog;
import com.nordaren.log.LogUtil;
import com.nordaren.util.task.TaskExecutor;
import com.nordaren.util.task.TaskExecutor.TaskHandle;
import com.nordaren.core.config.AppConfig;
import com.nordaren.core.event.XmSysEvent;
import com.nordaren.core.event.XmSysEventDistributor;
import com.nordaren.core.exception.AnotherUserLoginedException;
import com.nordaren.core.exception.InInitTimeException;
import com.nordaren.core.exception.NotInitException;
import com.nordaren.core.feature.FeatureDispatcher;
import com.nordaren.core.httpServer.INetConfigManager;
import com.nordaren.core.httpServer.NetConfigStore;
import com.nordaren.core.log.IXmLogConfig;
import com.nordaren.core.log.IXmLogger;
import com.nordaren.core.log.LoggerFactory;
import com.nordaren.core.model.XmAccount;
import com.nordaren.core.model.XmAppVersion;
import com.nordaren.core.model.XmDevice;
import com.nordaren.core.model.XmDeviceVersion;
import com.nordaren.core.model.XmErrInfo;
import com.nordaren.core.model.XmFeatureAction;
import com.nordaren.core.model.XmMgrBaseConnect;
import com.nordaren.core.model.XmPanoEx;
import com.nordaren.core.model.XmPermissonAction;
import com.nordaren.core.model.XmRemoteFile;
import com.nordaren.core.model.XmRenameDev;
import com.nordaren.core.model.XmSharedUserInfo;
import com.nordaren.core.permission.DemoPermissionHandler;
import com.nordaren.core.permission.OwnerPermissionHandler;
import com.nordaren.core.permission.PermissionHandler;
import com.nordaren.core.permission.PermissionRequest;
import com.nordaren.core.play.SecurityPswStore;
import com.nordaren.core.play.XmPTZPlayController;
import com.nordaren.core.sysInterface.IXmAccountManager;
import com.nordaren.core.sysInterface.IXmBinderManager;
import com.nordaren.core.sysInterface.IXmExtraBinderManager;
import com.nordaren.core.sysInterface.IXmFilePlayCtrl;
import com.nordaren.core.sysInterface.IXmInfoManager;
import com.nordaren.core.sysInterface.IXmOnLanSearchDevListener;
import com.nordaren.core.sysInterface.IXmPTZPlayCtrl;
import com.nordaren.core.sysInterface.IXmPlaybackCameraCtrl;
import com.nordaren.core.sysInterface.IXmRealplayCameraCtrl;
import com.nordaren.core.sysInterface.IXmSysEventDistributor;
import com.nordaren.core.sysInterface.IXmSystem;
import com.nordaren.core.sysInterface.IXmTalkManager;
import com.nordaren.core.sysInterface.OnXmListener;
import com.nordaren.core.sysInterface.OnXmMgrConnectStateChangeListener;
import com.nordaren.core.sysInterface.OnXmSimpleListener;
import com.nordaren.core.view.decoderView.DecodeCallback;
import com.nordaren.core.view.decoderView.player.DecoderCallback;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * One object fills four roles; the static getters below cast the singleton to the DecodeCallback
 * and LoggerProvider views.
 */
public class XmSystem implements LoggerProvider, PanoProvider, IXmSystem, DecodeCallback {
    /**
     * serverCodeConfigType starts at 0, which matches none of these three codes.
     */
    public static final int ServerCodeConfigByDev = 2;
    public static final int ServerCodeConfigByInit = 1;
    public static final int ServerCodeConfigByRelocate = 3;
    /**
     * Created on the first getInstance call; the constructor loads native libraries, so
     * libLoadOverrides must be filled before that call.
     */
    private static XmSystem instance = null;
    /**
     * Keyed by bare library name with no "lib" prefix and no ".so" suffix, as setDynamicLoadLib
     * normalizes it. loadLibraryIfNeed skips a library only when its entry is false.
     */
    public static HashMap<String, Boolean> libLoadOverrides = new HashMap();
    /**
     * Guards the lazy fetch of panoExs in getPanoramas, so two callers cannot both fetch and both
     * run native pano init.
     */
    public static final Object panoExLock = new Object();
    /**
     * Makes the busy check and the start of remoteFileTask in xmGetRemoteDeviceListFromNet one
     * atomic step.
     */
    public static final Object remoteFileLock = new Object();
    /**
     * Guards reads and replacement of onlineStateTask while xmGetOnlineState appends to it or
     * starts it.
     */
    public static final Object onlineStateLock = new Object();
    /**
     * Handle of the ConnectDevTask started by xmConnectToDevServer, used only for its busy check.
     */
    TaskHandle relocateTask;
    /**
     * Null means no list is held: xmGetDeviceList then fetches, xmConnectToDevServer fails, and
     * findDevice uses only cachedDevices. xmLogout sets it back to null. The list object is also
     * its own lock.
     */
    List<XmDevice> deviceList;
    /**
     * Null when nobody is logged in. xmGetCurAccount hands out clones, never this object.
     */
    XmAccount loginedAccount;
    private AccountManagerImpl accountManager;
    private DeviceBindManager binderManager;
    private IXmBinderManager binderManagerWrapper;
    /**
     * Held weakly, so this singleton does not keep the decoder callback alive.
     */
    private WeakReference<DecoderCallback> streamCallback;
    Context context;
    private Handler mainHandler;
    TaskHandle initTask;
    TaskHandle reLocateCountryTask;
    /**
     * Volatile, so the flag is read without a lock by initSystem, checkInited and
     * xmReLocateCountry.
     */
    volatile boolean inited = false;
    private volatile boolean started = false;
    /**
     * A single permit. initSystem takes it before starting XmInitTask. waitForInit and isInited
     * take it and give it straight back, so they only wait for whoever holds it.
     */
    Semaphore initSemaphore = new Semaphore(1);
    /**
     * A single permit taken by xmLoginDemo, xmConnectToDevServer and xmReLocateCountry before they
     * start their tasks, so those tasks cannot start while another holder has it.
     */
    Semaphore relocateSemaphore = new Semaphore(1);
    String userLoginCountry = null;
    String mgrIp = null;
    String serverCode = null;
    int serverCodeConfigType = 0;
    INetConfigManager netConfigManager = null;
    private SystemHolder.Tag connectListener = new SystemHolderCallback(this);
    /**
     * Cached result of netConfigManager.getDevPanoEx(). It stays null after a failed fetch, so the
     * next call retries.
     */
    private XmPanoEx[] panoExs = null;
    TaskHandle remoteFileTask = null;
    /**
     * Fallback for findDevice when deviceList is null or lacks the camera id. Locked on itself
     * while searched.
     */
    List<XmDevice> cachedDevices = new ArrayList();
    IXmOnLanSearchDevListener lanSearchListener = new LanSearchListener(this);
    TaskHandle refreshDeviceListTask = null;
    TaskHandle deviceListTask = null;
    DevEventListener devListener = new DevEventListener();
    private TaskHandle onlineStateTask = null;
    TaskHandle loginTask = null;
    TaskHandle demoLoginTask = null;
    /**
     * Cleared on manager disconnect, on a successful xmMgrDisconnect and on logout; each clear is
     * pushed to mgrConnectListeners.
     */
    boolean mgrConnected = false;
    /**
     * Iterated and changed only while holding its own lock.
     */
    List<OnXmMgrConnectStateChangeListener> mgrConnectListeners = new ArrayList();
    private TaskHandle mgrConnectTask = null;
    TaskHandle mgrSigninTask = null;
    TaskHandle shareTask = null;
    TaskHandle deleteShareTask = null;
    TaskHandle sharedUsersTask = null;
    TaskHandle deleteDeviceTask = null;
    TaskHandle deviceVersionTask = null;
    TaskHandle appVersionTask = null;
    /**
     * One manager per camera id, created on first request and dropped by xmLogout.
     */
    HashMap<Integer, IXmTalkManager> talkManagers = new HashMap();
    HashMap<Integer, IXmInfoManager> infoManagers = new HashMap();
    private IXmExtraBinderManager extraBinderManager = null;
    IXmLogger logger;
    private IXmLogConfig loggerConfig;
    XmSysEventDistributor sysEventDistributor;
    XmSysApi sysApi;
    private PermissionHandler permissionChecker;
    private FeatureDispatcher featureChecker;

    /**
     * initSystem registers a new instance on the event distributor each time it gets past its
     * config checks.
     */
    private class MgrDisconnectListener implements XmSysEvent.OnXmMgrDisconnectListener {
        @Override
        public void onDisConnect() {
            XmSystem.this.logger.log("@onMgrDisConnect==");
            LogUtil.error("MGRSTATE", "--XmOnMgrDisConnectListener--onDisConnect--");
            // Cleared before the listeners run, so any listener that calls isXmMgrConnected
            // already sees false.
            XmSystem.this.mgrConnected = false;
            // The list lock is held for the whole loop, so registrations from other threads wait
            // until every listener has been told.
            synchronized (XmSystem.this.mgrConnectListeners) {
                LogUtil.error("MGRSTATE", "-- lis.onChange before--");
                for (OnXmMgrConnectStateChangeListener lis : XmSystem.this.mgrConnectListeners) {
                    LogUtil.error("MGRSTATE", "-- lis.onChange sub before-- " + lis);
                    lis.onChange(XmSystem.this.mgrConnected);
                    LogUtil.error("MGRSTATE", "-- lis.onChange sub after-- " + lis);
                }
                LogUtil.error("MGRSTATE", "-- lis.onChange after--");
            }
            LogUtil.error("MGRSTATE", "--XmOnMgrDisConnectListener--onDisConnect- over-");
        }
    }

    /**
     * Runs the native online-state query for one device and reports the result once to the
     * listener, which may be null.
     */
    private class OnlineStateTask implements Runnable {
        OnXmSimpleListener listener;
        int deviceId;

        OnlineStateTask(OnXmSimpleListener l, int cameraId) {
            this.listener = l;
            this.deviceId = cameraId;
        }

        @Override
        public void run() {
            AppLog.log("xmGetOnlineState thread");
            // The native call only returns a boolean; on failure the error details come from
            // xmGetErrInfo.
            if (XmSystem.this.sysApi.native_xmGetOnlineState(this.deviceId)) {
                if (this.listener != null) {
                    this.listener.onSuc();
                }
            } else if (this.listener != null) {
                this.listener.onErr(XmSystem.this.xmGetErrInfo());
            }
            // Drops the listener after the single report, so a task still held through a
            // TaskHandle does not keep it alive.
            this.listener = null;
        }
    }

    /**
     * Keeps deviceList in step with device add, delete and rename events.
     */
    class DevEventListener implements XmSysEvent.OnXmDevAddListener, XmSysEvent.OnXmDevDeleteListener,
            XmSysEvent.OnXmDevRenameListener {
        private DevEventListener() {
        }

        @Override
        public void onAdd(XmDevice device) {
            // Stamped with the current server code before it is stored. xmCheckDevIsCommonServer
            // and xmConnectToDevServer later compare against this value.
            device.setmServerCode(XmSystem.this.serverCode);
            List<XmDevice> list = XmSystem.this.deviceList;
            // With no list held, the event is dropped after the stamp.
            if (list == null) {
                return;
            }
            synchronized (list) {
                // Matched by camera id, so a repeated add does not append a second entry. The info
                // manager's cached states are still reset, and xmGetInfoManager creates that
                // manager if none exists yet.
                if (XmSystem.this.xmFindDevice(device.getmCameraId()) == null) {
                    list.add(device);
                }
                XmSystem.this.xmGetInfoManager(device.getmCameraId()).xmResetCacheStates();
            }
        }

        @Override
        public void onDelete(int deviceId) {
            // findDevice may return a device from cachedDevices; removing it from deviceList then
            // changes nothing.
            XmDevice device = XmSystem.this.findDevice(deviceId);
            List<XmDevice> list = XmSystem.this.deviceList;
            if (device != null && list != null) {
                synchronized (list) {
                    list.remove(device);
                }
            }
        }

        @Override
        public void onRename(XmRenameDev dev) {
            // Renames the live object wherever findDevice found it, in deviceList or in
            // cachedDevices.
            XmDevice device = XmSystem.this.findDevice(dev.getCameraId());
            if (device != null) {
                device.setmName(dev.getNewName());
            }
        }
    }

    /**
     * Returns the singleton seen as a DecodeCallback.
     */
    public static DecodeCallback getDecoderViewInstance() {
        return (DecodeCallback) getInstance();
    }

    /**
     * Returns the singleton seen as a LoggerProvider.
     */
    public static LoggerProvider getSysApiInstance() {
        return (LoggerProvider) getInstance();
    }

    /**
     * The order matters here. The logger comes first because loadLibraryIfNeed logs through it.
     * The libraries load before XmSysApi registers the distributor with native code.
     */
    private XmSystem() {
        LoggerFactory.LoggerBundle logbuilder = LoggerFactory.create();
        this.logger = logbuilder.logger;
        this.loggerConfig = logbuilder.config;
        // Honors libLoadOverrides, so setDynamicLoadLib calls only take effect if made before the
        // first getInstance.
        loadLibraryIfNeed("pwnativenetsdk");
        loadLibraryIfNeed("voiceRecog");
        this.sysEventDistributor = new XmSysEventDistributor(this.logger);
        this.sysApi = new XmSysApi();
        this.sysApi.native_registeEventDistributor(this.sysEventDistributor);
        // Permission requests pass through the demo handler first, then the owner handler chained
        // behind it.
        this.permissionChecker = new DemoPermissionHandler();
        this.permissionChecker.setNext(new OwnerPermissionHandler());
        this.featureChecker = new FeatureDispatcher();
        this.netConfigManager = NetConfigStore.getInstance();
        this.netConfigManager.setLogger(this.logger);
        // Log lines from TaskExecutor are routed through this instance via LogForwarder.
        TaskExecutor.setLogger(new LogForwarder(this));
    }

    /**
     * Normalizes the name to the key used by loadLibraryIfNeed. For example, "libvoiceRecog.so"
     * becomes "voiceRecog" after the "lib" prefix and the ".so" suffix are stripped. Throws on a
     * null file.
     */
    public static void setDynamicLoadLib(boolean bLoad, String file) {
        if (file.startsWith("lib")) {
            file = file.substring(3);
        }
        if (file.endsWith(".so")) {
            file = file.substring(0, file.length() - 3);
        }
        LogUtil.error("DynamicLoad", "===libname:" + file + " bLoad:" + bLoad);
        libLoadOverrides.put(file, Boolean.valueOf(bLoad));
    }

    private void loadLibraryIfNeed(String lib) {
        // A missing entry or a true entry loads the library; only an explicit false skips it.
        if (libLoadOverrides.get(lib) == null || ((Boolean) libLoadOverrides.get(lib)).booleanValue()) {
            try {
                System.loadLibrary(lib);
                this.logger.log("@loadlibrary loadLibraryIfNeed:" + lib);
                return;
            } catch (Throwable e) {
                this.logger.log("@loadlibrary exception lib:" + lib + " msg:" + e.getMessage());
                return;
            }
        }
    }

    @Override
    public IXmLogger getLogger() {
        return this.logger;
    }

    @Override
    public void onEvent(DecoderCallback callback) {
        // The weak reference keeps the callback reachable from here only while someone else holds
        // it; the callback itself goes straight to the native layer.
        this.streamCallback = new WeakReference(callback);
        this.sysApi.native_xmSetStreamCb(callback);
    }

    /**
     * Waits up to waitTime ms for the single init permit and gives it back at once, so it only
     * waits out an init in progress. It returns true or throws InInitTimeException; an interrupt
     * also ends in the throw.
     */
    private boolean waitForInit(long waitTime) throws InInitTimeException {
        boolean result;
        try {
            result = this.initSemaphore.tryAcquire(waitTime, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        if (result) {
            this.initSemaphore.release();
            return true;
        }
        throw new InInitTimeException("XmSysApi init out of wait time:" + waitTime + "ms");
    }

    /**
     * Returns true or throws NotInitException; it never returns false, so the "if (checkInited())"
     * blocks in callers run whenever no exception is thrown.
     */
    private boolean checkInited() throws NotInitException {
        if (this.inited) {
            return true;
        }
        throw new NotInitException("system not init!!!");
    }

    /**
     * Linear search by camera id while holding the cachedDevices lock. Returns the stored object
     * or null.
     */
    private XmDevice findCachedDevice(int deviceId) {
        synchronized (this.cachedDevices) {
            for (XmDevice dev : this.cachedDevices) {
                if (dev.getmCameraId() == deviceId) {
                    return dev;
                }
            }
            return null;
        }
    }

    // Looks in the logged-in device list first, then in the cached devices
    private XmDevice findDevice(int deviceId) {
        // Returns the stored object itself, not a copy. Public callers get a deep clone through
        // xmFindDevice instead.
        XmDevice device;
        if (this.deviceList == null) {
            device = findCachedDevice(deviceId);
        } else {
            // Locks the same list object that DevEventListener locks when adding and removing.
            synchronized (this.deviceList) {
                Iterator<XmDevice> it = this.deviceList.iterator();
                while (it.hasNext()) {
                    device = it.next();
                    if (device.getmCameraId() == deviceId) {
                        return device;
                    }
                }
            }
            device = findCachedDevice(deviceId);
        }
        return device;
    }

    /**
     * Lazy singleton with a check-lock-check on the class monitor, so at most one constructor run
     * loads the libraries.
     */
    public static IXmSystem getInstance() {
        if (instance == null) {
            synchronized (XmSystem.class) {
                if (instance == null) {
                    instance = new XmSystem();
                }
            }
        }
        return instance;
    }

    /**
     * Starts init with an empty server code and relocation enabled.
     */
    @Override
    public boolean xmInit(Context context, String countryCode, OnXmSimpleListener l) {
        return initSystem(context, countryCode, "", true, l);
    }

    /**
     * Starts init with a caller-given server code and relocation turned off.
     */
    @Override
    public boolean xmInitWithServerCodeAndCountryCode(Context context, String serverCode, String countryCode, OnXmSimpleListener l) {
        return initSystem(context, countryCode, serverCode, false, l);
    }

    /**
     * Returns true when init is already done or XmInitTask was started; the real outcome arrives
     * later through l. Returns false when the config is missing or another init task is still
     * running.
     */
    public boolean initSystem(Context context, String countryCode, String ServerCode, boolean bRelocate, OnXmSimpleListener l) {
        // Repeated init after success only reports success again.
        if (this.inited) {
            if (l != null) {
                l.onSuc();
            }
            return true;
        } else if (this.initTask == null || this.initTask.isDone()) {
            // Keeps the application context, so an Activity passed in is not retained by this
            // singleton.
            this.context = context.getApplicationContext();
            AppConfig.init(this.context);
            // AppConfig must load from the manifest meta-data. On failure the call reports an
            // error and returns before the init permit is taken.
            if (!AppConfig.loadConfig(this.context)) {
                if (l != null) {
                    l.onErr(new XmErrInfo(100, 500005L, "Please give correct  meta-data[ XM_OS_TYPE_ID_KEY,XM_OS_TYPE_PREFIX_KEY etc. ] in AndroidMenifest.xml at application node!!!"));
                }
                Log.e("XmSDKWarn", "Please give correct  meta-data[ XM_OS_TYPE_ID_KEY,XM_OS_TYPE_PREFIX_KEY etc. ] in AndroidMenifest.xml at application node!!!");
                this.logger.log("Please give correct  meta-data[ XM_OS_TYPE_ID_KEY,XM_OS_TYPE_PREFIX_KEY etc. ] in AndroidMenifest.xml at application node!!!");
                return false;
            }
            this.logger.log("@xmInit AppTypePrefixKey:" + "PW_CONFIG_SDK_IDENTIFIER_STRING AppTypeId:" + AppConfig.identifierCode);
            // The main-thread handler is created once and reused by later init calls.
            if (this.mainHandler == null) {
                this.mainHandler = new Handler(this.context.getMainLooper());
            }
            this.sysEventDistributor.registerOnMgrDisconnectListener(new MgrDisconnectListener());
            try {
                // Takes the single init permit, blocking while another holder has it; the permit
                // is not given back here when the task starts.
                this.initSemaphore.acquire();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            // Checked again after the wait, because a concurrent init may have finished while this
            // thread was blocked.
            if (this.inited) {
                if (l != null) {
                    l.onSuc();
                }
                return true;
            }
            this.initTask = TaskExecutor.execute(new XmInitTask(this, context, countryCode, ServerCode, bRelocate, l));
            return true;
        } else {
            if (l != null) {
                l.onErr(new XmErrInfo(100, 500001L, "task already running"));
            }
            return false;
        }
    }

    /**
     * Taking and releasing the permit makes this block until a running init frees it, then it
     * reads the flag.
     */
    @Override
    public boolean isInited() {
        try {
            this.initSemaphore.acquire();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            this.initSemaphore.release();
        }
        return this.inited;
    }

    @Override
    public XmPanoEx[] getPanoramas() {
        synchronized (panoExLock) {
            XmPanoEx[] xmPanoExArr;
            if (this.panoExs != null) {
                xmPanoExArr = this.panoExs;
                return xmPanoExArr;
            }
            this.panoExs = this.netConfigManager.getDevPanoEx();
            if (this.panoExs == null) {
                this.logger.log("---------PanoEx get FAI----------");
            } else {
                this.logger.log("---------PanoEx get SUC----------");
                this.sysApi.native_xmPanoExInit(this.panoExs);
            }
            xmPanoExArr = this.panoExs;
            return xmPanoExArr;
        }
    }

    /**
     * Logs in a local account with no network login. With a local account already in, it succeeds
     * again with that account; with a non-local account in, it throws AnotherUserLoginedException.
     */
    @Override
    public boolean xmLocalLogin(OnXmListener<XmAccount> l) throws NotInitException, InInitTimeException, AnotherUserLoginedException {
        // Only the check of the current account is locked; the wait and account creation below run
        // outside the lock.
        synchronized (this) {
            if (this.loginedAccount != null) {
                if (!this.loginedAccount.isLocal()) {
                    throw new AnotherUserLoginedException("xmLocalLogin please logout curAccount!");
                }
                l.onSuc(this.loginedAccount);
                return true;
            }
        }
        // Throws InInitTimeException if the init permit stays busy for 1000 ms.
        waitForInit(1000);
        // The login failure is logged here, before checkInited throws.
        if (!this.inited) {
            XmLogger.logProcessing(LogAction.Login, new LogArg("errcode", "500002"));
        }
        if (checkInited()) {
            XmAccount acc = new XmAccount("_local_", "<local>", 3, 0, 0);
            acc.setDemo(false);
            acc.setLocal(true);
            this.loginedAccount = acc;
            // The listener hears success before event 20017 goes out with the username; xmLogout
            // sends 20018 for a local account.
            l.onSuc(this.loginedAccount);
            XmSysEventDistributor distributor = (XmSysEventDistributor) xmGetSysEventDistributor();
            XmSysEventDistributor.EventInfo info = new XmSysEventDistributor.EventInfo();
            info.eventId = 20017;
            info.eventData = acc.getmUsername();
            distributor.dispatchEvent(info);
        }
        return true;
    }

    /**
     * Starts LoginTask with the given credentials, token and login type. If an account is already
     * in, the same username succeeds at once with that account, while any other username throws.
     */
    @Override
    public boolean xmAmazonLogin(String userName, String userPswd, String amazonToken, int loginType, @NonNull OnXmListener<XmAccount> l) throws NotInitException, InInitTimeException, AnotherUserLoginedException {
        if (this.loginedAccount != null) {
            // Matched by username only, so a repeat call with the same name returns the current
            // account without checking the password.
            if (!this.loginedAccount.getmUsername().equals(userName)) {
                throw new AnotherUserLoginedException("xmAmazonLogin please logout curAccount!");
            }
            l.onSuc(this.loginedAccount);
            return true;
        }
        waitForInit(1000);
        if (!this.inited) {
            XmLogger.logProcessing(LogAction.Login, new LogArg("errcode", "500002"));
        }
        if (checkInited()) {
            // Only one login task at a time; a busy one gets error code 103 with the "task already
            // running" message.
            if (this.loginTask != null && !this.loginTask.isDone()) {
                l.onErr(new XmErrInfo(103, 500001L, "task already running"));
                return false;
            }
            this.loginTask = TaskExecutor.execute(new LoginTask(this, userName, userPswd, loginType, amazonToken, l));
        }
        return true;
    }

    /**
     * Delegates with a fixed token string and login type 1.
     */
    @Override
    public boolean xmLogin(String userName, String userPswd, @NonNull OnXmListener<XmAccount> l) throws NotInitException, InInitTimeException, AnotherUserLoginedException {
        return xmAmazonLogin(userName, userPswd, "nouseamozon", 1, l);
    }

    /**
     * Goes through xmGetDeviceList, so a list that is already held reaches LoginDevicesCallback at
     * once as a copy.
     */
    final void getDeviceListForLogin(OnXmListener<XmAccount> l, XmAccount acc) {
        this.logger.log("@xmLogin begin getdevice");
        xmGetDeviceList(new LoginDevicesCallback(this, l, acc));
    }

    /**
     * With a held list and a listener, it answers at once with a deep copy. Otherwise it starts
     * GetDeviceListTask, unless one is still running. A null listener with a held list falls
     * through to start a fetch.
     */
    @Override
    public boolean xmGetDeviceList(@NonNull OnXmListener<List<XmDevice>> l) {
        if (this.deviceList != null && l != null) {
            l.onSuc(copyDeviceList(this.deviceList));
        } else if (this.deviceListTask == null || this.deviceListTask.isDone()) {
            this.deviceListTask = TaskExecutor.execute(new GetDeviceListTask(this, l));
        } else {
            l.onErr(new XmErrInfo(102, 500001L, "task already running"));
            return false;
        }
        return true;
    }

    /**
     * Always fetches again through DeviceListTask. It has its own handle, so it can run alongside
     * a GetDeviceListTask.
     */
    @Override
    public boolean xmRefreshDeviceList(@NonNull OnXmListener<List<XmDevice>> l) {
        if (this.refreshDeviceListTask == null || this.refreshDeviceListTask.isDone()) {
            this.refreshDeviceListTask = TaskExecutor.execute(new DeviceListTask(this, l));
        } else {
            l.onErr(new XmErrInfo(102, 500001L, "task already running"));
            return false;
        }
        return true;
    }

    @Override
    public XmAccount xmGetCurAccount() {
        return this.loginedAccount == null ? null : (XmAccount) this.loginedAccount.clone();
    }

    /**
     * Waits for init, then starts LoginDemoTask after taking relocateSemaphore. A busy demo login
     * gets error code 146.
     */
    @Override
    public boolean xmLoginDemo(OnXmListener<XmAccount> l) throws NotInitException, InInitTimeException {
        waitForInit(1000);
        if (checkInited()) {
            if (this.demoLoginTask == null || this.demoLoginTask.isDone()) {
                try {
                    // Blocks the caller while a relocation or a device-server connect holds the
                    // permit.
                    this.relocateSemaphore.acquire();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                this.demoLoginTask = TaskExecutor.execute(new LoginDemoTask(this, l));
            } else {
                l.onErr(new XmErrInfo(146, 500001L, "task already running"));
                return false;
            }
        }
        return true;
    }

    /**
     * Always returns true. After the native or local logout it clears per-camera managers, the
     * security passwords on all four controllers and in SecurityPswStore, the device list, the
     * account and the manager flag, then tells the listeners false.
     */
    @Override
    public boolean xmLogout() {
        // A null account also goes through native logout; only a local account skips it and sends
        // event 20018 instead.
        if (this.loginedAccount == null || !this.loginedAccount.isLocal()) {
            this.sysApi.native_xmLogout();
        } else {
            this.logger.log("@xmLogout mLoginedAccount.isLocal==");
            XmSysEventDistributor distributor = (XmSysEventDistributor) xmGetSysEventDistributor();
            XmSysEventDistributor.EventInfo info = new XmSysEventDistributor.EventInfo();
            info.eventId = 20018;
            info.eventData = this.loginedAccount.getmUsername();
            distributor.dispatchEvent(info);
        }
        this.talkManagers.clear();
        this.infoManagers.clear();
        xmGetFilePlayController().clearSecurityPsw();
        xmGetPlaybackController().clearSecurityPsw();
        xmGetRealplayController().clearSecurityPsw();
        xmGetPTZPlayController().clearSecurityPsw();
        SecurityPswStore.clearPsws();
        // Nulling the list makes the next xmGetDeviceList fetch again instead of returning stale
        // devices.
        this.deviceList = null;
        this.loginedAccount = null;
        this.mgrConnected = false;
        synchronized (this.mgrConnectListeners) {
            for (OnXmMgrConnectStateChangeListener lis : this.mgrConnectListeners) {
                lis.onChange(this.mgrConnected);
            }
        }
        this.logger.log("@xmLogout logout over");
        return true;
    }

    /**
     * False when nobody is logged in or the camera id is not found in either device list.
     * Otherwise the demo-then-owner handler chain decides.
     */
    @Override
    public boolean xmCheckPermisson(XmPermissonAction action, int cameraId) {
        XmDevice targetDevice = findDevice(cameraId);
        boolean ret = false;
        if (!(this.loginedAccount == null || targetDevice == null)) {
            ret = this.permissionChecker.check(new PermissionRequest(action, this.loginedAccount, targetDevice));
        }
        return ret;
    }

    /**
     * Account-level check with no device; false when nobody is logged in.
     */
    @Override
    public boolean xmCheckAccountPermisstion(XmPermissonAction action) {
        boolean ret = false;
        if (this.loginedAccount != null) {
            ret = this.permissionChecker.check(new PermissionRequest(action, this.loginedAccount));
        }
        return ret;
    }

    /**
     * A failed Ctrl_Share check and a busy task are both reported on the listener, with error
     * codes 40002 and 500001, and return false.
     */
    @Override
    public boolean xmGetDeviceSharedUsers(int cameraId, @NonNull OnXmListener<List<XmSharedUserInfo>> listener) {
        if (!xmCheckPermisson(XmPermissonAction.Ctrl_Share, cameraId)) {
            listener.onErr(new XmErrInfo(152, 40002, ""));
            return false;
        } else if (this.sharedUsersTask == null || this.sharedUsersTask.isDone()) {
            this.sharedUsersTask = TaskExecutor.execute(new GetDeviceSharedUsersTask(this, listener, cameraId));
            return true;
        } else {
            listener.onErr(new XmErrInfo(152, 500001L, "task already running"));
            return false;
        }
    }

    /**
     * Gated on the Ctrl_DeleteDevice permission, then on the single deleteShareTask.
     */
    @Override
    public boolean xmDeleteShareDevice(int cameraId, int sharedUserId, @NonNull OnXmSimpleListener listener) {
        if (!xmCheckPermisson(XmPermissonAction.Ctrl_DeleteDevice, cameraId)) {
            listener.onErr(new XmErrInfo(142, 40002, ""));
            return false;
        } else if (this.deleteShareTask == null || this.deleteShareTask.isDone()) {
            this.deleteShareTask = TaskExecutor.execute(new DeleteShareDeviceTask(this, cameraId, sharedUserId, listener));
            return true;
        } else {
            listener.onErr(new XmErrInfo(142, 500001L, "task already running"));
            return false;
        }
    }

    /**
     * Gated on Ctrl_Share, then on the single shareTask; the result arrives through l as an
     * Integer.
     */
    @Override
    public boolean xmShareDevice(int cameraId, String uuid, String tarUserName, @NonNull OnXmListener<Integer> l) {
        if (!xmCheckPermisson(XmPermissonAction.Ctrl_Share, cameraId)) {
            l.onErr(new XmErrInfo(141, 40002, ""));
            return false;
        } else if (this.shareTask == null || this.shareTask.isDone()) {
            this.shareTask = TaskExecutor.execute(new ShareDeviceTask(this, uuid, tarUserName, cameraId, l));
            return true;
        } else {
            l.onErr(new XmErrInfo(141, 500001L, "task already running"));
            return false;
        }
    }

    // Deep copy through Java serialization
    List<XmDevice> copyDeviceList(List<XmDevice> source) {
        // Needs the list and every XmDevice to be serializable. Any failure is printed and null is
        // returned, so xmGetDeviceList's listener can receive null.
        List<XmDevice> dat = null;
        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            new ObjectOutputStream(byteOut).writeObject(source);
            dat = (List) new ObjectInputStream(new ByteArrayInputStream(byteOut.toByteArray())).readObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dat;
    }

    /**
     * Gated on Ctrl_DeleteDevice, then on the single deleteDeviceTask.
     */
    @Override
    public boolean xmDeleteDevice(int cameraId, String uuid, @NonNull OnXmSimpleListener l) {
        if (!xmCheckPermisson(XmPermissonAction.Ctrl_DeleteDevice, cameraId)) {
            l.onErr(new XmErrInfo(143, 40002, ""));
            return false;
        } else if (this.deleteDeviceTask == null || this.deleteDeviceTask.isDone()) {
            this.deleteDeviceTask = TaskExecutor.execute(new DeleteDeviceTask(this, cameraId, uuid, l));
            return true;
        } else {
            l.onErr(new XmErrInfo(143, 500001L, "task already running"));
            return false;
        }
    }

    /**
     * When already connected it returns true without calling the listener. Otherwise it starts
     * MgrSigninTask through executeSerial.
     */
    @Override
    public boolean xmMgrSignin(OnXmSimpleListener l) {
        if (this.mgrConnected) {
            return true;
        }
        if (this.mgrSigninTask == null || this.mgrSigninTask.isDone()) {
            this.mgrSigninTask = TaskExecutor.executeSerial(new MgrSigninTask(this, l));
            return true;
        }
        if (l != null) {
            l.onErr(new XmErrInfo(105, 500001L, "task already running"));
        }
        return false;
    }

    /**
     * Has no busy check: each call starts a new serial task and replaces mgrConnectTask.
     */
    @Override
    public boolean xmSetMgrConnect(XmMgrBaseConnect connect, OnXmSimpleListener l) {
        this.mgrConnectTask = TaskExecutor.executeSerial(new SetMgrConnectTask(this, connect, l));
        return true;
    }

    /**
     * The flag is cleared and the listeners told only when the native disconnect reports success;
     * the native result is returned as is.
     */
    @Override
    public boolean xmMgrDisconnect() {
        LogUtil.error("MgrDisconn", "===xmMgrDisconnect1==");
        boolean bres = this.sysApi.native_xmDisconnectMgr();
        this.logger.log("@xmMgrDisconnect==bres:" + bres);
        LogUtil.error("MgrDisconn", "===native_xmDisconnectMgr after== " + bres);
        if (bres) {
            this.mgrConnected = false;
            synchronized (this.mgrConnectListeners) {
                LogUtil.error("MgrDisconn", "===lischange.onChange before==");
                for (OnXmMgrConnectStateChangeListener lischange : this.mgrConnectListeners) {
                    LogUtil.error("MgrDisconn", "===xmMgrDisconnect3==" + lischange);
                    lischange.onChange(false);
                }
            }
            LogUtil.error("MgrDisconn", "===lischange.onChange after==");
        }
        return bres;
    }

    @Override
    public boolean isXmMgrConnected() {
        return this.mgrConnected;
    }

    /**
     * Each new listener gets the current state at once, outside the list lock.
     */
    @Override
    public void registerOnMgrConnectChangeListener(@NonNull OnXmMgrConnectStateChangeListener listener) {
        if (listener != null) {
            synchronized (this.mgrConnectListeners) {
                this.mgrConnectListeners.add(listener);
            }
            listener.onChange(this.mgrConnected);
        }
    }

    /**
     * Removing a listener that was never added does nothing.
     */
    @Override
    public void unregisterOnMgrConnectChangeListener(@NonNull OnXmMgrConnectStateChangeListener listener) {
        try {
            synchronized (this.mgrConnectListeners) {
                this.mgrConnectListeners.remove(listener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always returns true; success or failure reaches the listener later from OnlineStateTask.
     */
    @Override
    public boolean xmGetOnlineState(int deviceId, OnXmSimpleListener listener) {
        synchronized (onlineStateLock) {
            OnlineStateTask task = new OnlineStateTask(listener, deviceId);
            // Queue behind a running query when possible, else start a new one
            if (this.onlineStateTask != null && !this.onlineStateTask.isDone()) {
                // A null return from append falls through to starting the task on its own.
                this.onlineStateTask = this.onlineStateTask.append(task);
                if (this.onlineStateTask != null) {
                    return true;
                }
            }
            this.onlineStateTask = TaskExecutor.execute(task);
            return true;
        }
    }

    /**
     * Fails when no list is held or the camera id is unknown. A device whose stored server code
     * equals the current one succeeds at once with no task. Otherwise it takes relocateSemaphore
     * and starts ConnectDevTask with the given serverCode.
     */
    @Override
    public boolean xmConnectToDevServer(String serverCode, int cameraId, OnXmSimpleListener listener) {
        if (this.deviceList == null) {
            listener.onErr(new XmErrInfo(-100, 500004, ""));
            return false;
        }
        // A deep clone is passed to the task, not the stored device.
        XmDevice targetDevice = xmFindDevice(cameraId);
        if (targetDevice == null) {
            listener.onErr(new XmErrInfo(-100, 500004, ""));
            return false;
        } else if (TextUtils.equals(targetDevice.getmServerCode(), this.serverCode)) {
            listener.onSuc();
            return true;
        } else if (this.relocateTask == null || this.relocateTask.isDone()) {
            LogUtil.error("RelocateSem", "==xmConnectToDevServer1==");
            try {
                this.relocateSemaphore.acquire();
            } catch (Exception e) {
                e.printStackTrace();
            }
            LogUtil.error("RelocateSem", "==xmConnectToDevServer2==");
            this.relocateTask = TaskExecutor.execute(new ConnectDevTask(this, targetDevice, listener, serverCode));
            return true;
        } else {
            if (listener != null) {
                listener.onErr(new XmErrInfo(-100, 500001L, "task already running"));
            }
            return false;
        }
    }

    /**
     * Null for an unknown id; otherwise a deep clone, so caller changes never reach the stored
     * device.
     */
    @Override
    public XmDevice xmFindDevice(int cameraId) {
        XmDevice xmdevice = findDevice(cameraId);
        if (xmdevice == null) {
            return null;
        }
        return xmdevice.deepClone();
    }

    /**
     * An unknown id passes null straight to the feature dispatcher.
     */
    @Override
    public boolean xmCheckFeature(XmFeatureAction action, int cameraId) {
        return this.featureChecker.isSupported(findDevice(cameraId), action);
    }

    @Override
    public String xmGetSDKVersion() {
        return "1.10.2";
    }

    @Override
    public int xmGetSDKVersionCode() {
        return 10;
    }

    /**
     * A local account always gets true. Otherwise, an unknown device is false and an empty device
     * server code counts as common. For example, device "" gives true, while device "X" against
     * current "Y" gives false.
     */
    @Override
    public boolean xmCheckDevIsCommonServer(int cameraId) {
        XmAccount account = xmGetCurAccount();
        if (account == null || !account.isLocal()) {
            XmDevice dev = findDevice(cameraId);
            if (dev == null) {
                return false;
            }
            if (dev.getmCameraId() == cameraId) {
                if (TextUtils.isEmpty(dev.getmServerCode())) {
                    return true;
                }
                return dev.getmServerCode().equals(this.serverCode);
            }
            return false;
        }
        return true;
    }

    /**
     * Built on first use around a LanSearchManager made from the stored context. The wrapper
     * currently is the same object.
     */
    @Override
    public IXmBinderManager xmGetBinderManager() {
        if (this.binderManager == null) {
            this.binderManager = new DeviceBindManager(new LanSearchManager(this.context));
        }
        if (this.binderManagerWrapper == null) {
            this.binderManagerWrapper = this.binderManager;
        }
        return this.binderManagerWrapper;
    }

    /**
     * Created on first request and reused afterwards.
     */
    @Override
    public IXmAccountManager xmGetAccountManager() {
        if (this.accountManager == null) {
            this.accountManager = new AccountManagerImpl();
        }
        return this.accountManager;
    }

    /**
     * An empty code fails at once. The task is not tracked, so several lookups can run together.
     */
    @Override
    public boolean xmParseCountryCodeToServerCode(Context context, String countryCode, OnXmListener<String> l) {
        if (TextUtils.isEmpty(countryCode)) {
            l.onErr(new XmErrInfo());
            return false;
        }
        TaskExecutor.execute(new CountryCodeTask(this, context, countryCode, l));
        return true;
    }

    /**
     * Error details come from the native layer; OnlineStateTask reads them after a failed query.
     */
    @Override
    public XmErrInfo xmGetErrInfo() {
        return this.sysApi.native_getErrData();
    }

    @Override
    public IXmFilePlayCtrl xmGetFilePlayController() {
        return this.sysApi.native_xmGetFileplayController();
    }

    /**
     * One TalkManager per camera id, created on first request; xmLogout clears them.
     */
    @Override
    public IXmTalkManager xmGetTalkManager(int cameraId) {
        if (this.talkManagers.get(Integer.valueOf(cameraId)) == null) {
            this.talkManagers.put(Integer.valueOf(cameraId), new TalkManager(cameraId));
        }
        return (IXmTalkManager) this.talkManagers.get(Integer.valueOf(cameraId));
    }

    /**
     * One InfoManagerImpl per camera id. DevEventListener.onAdd also goes through here, so an add
     * can create the manager.
     */
    @Override
    public IXmInfoManager xmGetInfoManager(int cameraId) {
        if (this.infoManagers.get(Integer.valueOf(cameraId)) == null) {
            this.infoManagers.put(Integer.valueOf(cameraId), new InfoManagerImpl(cameraId));
        }
        return (IXmInfoManager) this.infoManagers.get(Integer.valueOf(cameraId));
    }

    /**
     * The busy check runs first, then the init check. Only after both pass does it take
     * relocateSemaphore and start RelocateCountryTask.
     */
    @Override
    public boolean xmReLocateCountry(String countryCode, OnXmListener<String> l) {
        if (this.reLocateCountryTask == null || this.reLocateCountryTask.isDone()) {
            if (!this.inited) {
                if (l != null) {
                    l.onErr(new XmErrInfo(-100, 500002L, "SYS NOT INIT"));
                }
                return false;
            }
            try {
                this.relocateSemaphore.acquire();
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.logger.log("@xmReLocateCountry begin ReLocate countryCode:" + countryCode);
            this.reLocateCountryTask = TaskExecutor.execute(new RelocateCountryTask(this, countryCode, l));
            return true;
        }
        if (l != null) {
            l.onErr(new XmErrInfo(-100, 500001L, "task already running"));
        }
        return false;
    }

    @Override
    public String xmGetServerCode() {
        return this.serverCode;
    }

    @Override
    public int xmGetServercodeConfigType() {
        return this.serverCodeConfigType;
    }

    /**
     * Created on first request and reused afterwards.
     */
    @Override
    public IXmExtraBinderManager xmGetExtraBinderManager() {
        if (this.extraBinderManager == null) {
            this.extraBinderManager = new LanSearchManager2();
        }
        return this.extraBinderManager;
    }

    @Override
    public String xmGetUserLoginCountry() {
        return this.userLoginCountry;
    }

    @Override
    public IXmLogConfig xmGetLoggerConfiger() {
        return this.loggerConfig;
    }

    @Override
    public IXmSysEventDistributor xmGetSysEventDistributor() {
        return this.sysEventDistributor;
    }

    @Override
    public IXmRealplayCameraCtrl xmGetRealplayController() {
        return this.sysApi.native_xmGetRealplayController();
    }

    /**
     * Under remoteFileLock the busy check comes before the permission check, so a busy task
     * reports code 101 even when the permission would fail with 109.
     */
    @Override
    public boolean xmGetRemoteDeviceListFromNet(int cameraId, Time startTime, Time stopTime, @NonNull OnXmListener<List<XmRemoteFile>> l) {
        XmErrInfo err;
        synchronized (remoteFileLock) {
            if (this.remoteFileTask == null || this.remoteFileTask.isDone()) {
                if (xmCheckPermisson(XmPermissonAction.Ctrl_SearchRemoteFile, cameraId)) {
                    this.remoteFileTask = TaskExecutor.execute(new RemoteListTask(this, cameraId, startTime, stopTime, l));
                    return true;
                }
                err = new XmErrInfo(109, 40002, "");
                l.onErr(err);
                return false;
            }
            err = new XmErrInfo(101, 500001L, "task already running");
            l.onErr(err);
            return false;
        }
    }

    /**
     * No permission check. One task is shared across all cameras, so a request for another camera
     * is refused while one is running.
     */
    @Override
    public boolean xmGetDeviceVersion(int cameraId, @NonNull OnXmListener<XmDeviceVersion> l) {
        if (this.deviceVersionTask == null || this.deviceVersionTask.isDone()) {
            this.deviceVersionTask = TaskExecutor.execute(new GetDeviceVersionTask(this, cameraId, l));
            return true;
        }
        l.onErr(new XmErrInfo(145, 500001L, "task already running"));
        return false;
    }

    /**
     * Single appVersionTask; a busy one gets error code 144.
     */
    @Override
    public boolean xmGetAppVersion(@NonNull OnXmListener<XmAppVersion> l) {
        if (this.appVersionTask == null || this.appVersionTask.isDone()) {
            this.appVersionTask = TaskExecutor.execute(new GetAppVersionTask(this, l));
            return true;
        }
        l.onErr(new XmErrInfo(144, 500001L, "task already running"));
        return false;
    }

    @Override
    public IXmPlaybackCameraCtrl xmGetPlaybackController() {
        return this.sysApi.native_xmGetPlaybackController();
    }

    /**
     * Hands this singleton, as the PanoProvider, to the native PTZ controller on every fetch.
     */
    @Override
    public IXmPTZPlayCtrl xmGetPTZPlayController() {
        XmPTZPlayController ptzController = this.sysApi.native_xmGetPTZPlayController();
        ptzController.setPanoSource(this);
        return ptzController;
    }

    @Override
    public String xmGetMgrIp() {
        return this.mgrIp;
    }
}
