/*
 * Keeps, per device handle, cached device settings (tip and extra switches, volume levels, LED
 * brightness, and an aggregate XmAllConfigInfo) and starts background tasks on TaskExecutor to
 * fetch or change them. Each operation has its own task handle, so only one task of that kind runs
 * at a time, and a second caller gets a "task already running" error through its listener. The xm*
 * getters first make sure the whole config is loaded through xmGetAllConfigInfo, which queues
 * callers during a load under two static locks, and then hand the listener to an adapter. Caches
 * can be cleared per item or entirely, saved with xmMemSates and restored with xmRecoverMemState
 * or xmRecoverMemStates, while registered listeners are told when a cached item changes. Most
 * methods return false when they reported an error and true when they answered or started a task,
 * but xmGetAllConfigInfo returns true even on its error path.
 */
package com.nordaren.core.sys;

import android.support.annotation.NonNull;

import com.nordaren.util.AppLog;
import com.nordaren.util.StorageChecker;
import com.nordaren.log.LogUtil;
import com.nordaren.util.task.TaskExecutor;
import com.nordaren.core.model.XmAccount;
import com.nordaren.core.model.XmAlarm;
import com.nordaren.core.model.XmAlarmInfo;
import com.nordaren.core.model.XmAllConfigInfo;
import com.nordaren.core.model.XmEncryption;
import com.nordaren.core.model.XmErrInfo;
import com.nordaren.core.model.XmFeatureAction;
import com.nordaren.core.model.XmInfoCacheState;
import com.nordaren.core.model.XmInstallState;
import com.nordaren.core.model.XmLanguage;
import com.nordaren.core.model.XmLedBright;
import com.nordaren.core.model.XmMotionParam;
import com.nordaren.core.model.XmPermissonAction;
import com.nordaren.core.model.XmTFCard;
import com.nordaren.core.model.XmTimezone;
import com.nordaren.core.model.XmVolume;
import com.nordaren.core.model.XmWifi;
import com.nordaren.core.sysInterface.IXmInfoManager;
import com.nordaren.core.sysInterface.OnCacheStateChangedListener;
import com.nordaren.core.sysInterface.OnXmAlarmDownloadListener;
import com.nordaren.core.sysInterface.OnXmListener;
import com.nordaren.core.sysInterface.OnXmSimpleListener;
import com.nordaren.core.sysInterface.OnXmVolumeSwitchListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * The int handle passed to the constructor and the inherited system and api fields are used
 * throughout: permission and feature checks go to system, native calls go to api, and the handle
 * identifies the device in each of them.
 */
public class InfoManagerImpl extends SysHandle implements IXmInfoManager {
    /**
     * Static, so every instance shares this lock; it guards reads of configLoaded and
     * configFailCount in xmGetAllConfigInfo.
     */
    static final Object CONFIG_LOCK = new Object();
    /**
     * Also static and shared by all instances; it guards configRequested and
     * pendingConfigListeners. When both locks are held, this one is taken first and CONFIG_LOCK
     * inside it, so any other code that nests them must keep the same order to avoid deadlock.
     */
    static final Object PENDING_LOCK = new Object();
    /**
     * A null map means the item has not been fetched yet. getVolumeState, getBreathLightState and
     * getFollowAlarm answer from these maps when they are non-null and start a task otherwise.
     */
    HashMap<XmVolume.TipVolumeType, Boolean> tipSwitches = null;
    HashMap<XmVolume.ExtraType, Boolean> extraSwitches = null;
    HashMap<XmVolume.VolumeValueType, Integer> volumeValues = null;
    /**
     * A null value means not yet fetched; getLedBright returns it directly once it is set.
     */
    XmLedBright ledBright = null;
    /**
     * Never null here: it starts as an empty object and xmResetCacheStates and
     * xmRecoverMemState(s) replace it with a new one. Each of its fields being null marks that
     * item as not cached.
     */
    XmAllConfigInfo allConfigInfo = new XmAllConfigInfo();
    /**
     * Once true, xmGetAllConfigInfo answers onSuc at once without starting AllConfigTask; only
     * xmResetCacheStates or a restore from a snapshot changes it here.
     */
    boolean configLoaded = false;
    /**
     * xmGetAllConfigInfo refuses to load once this reaches 3; xmResetCacheStates sets it back to
     * 0, which allows another attempt.
     */
    int configFailCount = 0;
    TaskExecutor.TaskHandle allConfigTask = null;
    /**
     * Listeners that arrive while a load is running are added here instead of starting a second
     * AllConfigTask.
     */
    List<OnXmSimpleListener> pendingConfigListeners = new ArrayList<>();
    /**
     * Set to true by the caller that starts AllConfigTask; while it is true, later callers only
     * add themselves to pendingConfigListeners.
     */
    boolean configRequested = false;
    /**
     * Each handle below guards one kind of operation: a new task of that kind is started only when
     * the handle is null or isDone() reports true.
     */
    TaskExecutor.TaskHandle volumeSwitchTask = null;
    /**
     * Shared by every setter that goes through applyVolumeSettings (tip switches, volume value
     * maps, breath light, PTZ tracking), so one such change blocks all the others until it is
     * done.
     */
    TaskExecutor.TaskHandle switchSetTask = null;
    TaskExecutor.TaskHandle syncTimeTask = null;
    TaskExecutor.TaskHandle rebootTask = null;
    TaskExecutor.TaskHandle calibrateTask = null;
    /**
     * Used only by xmSetVolumeValue, which chains a new request onto the running task instead of
     * rejecting it.
     */
    private TaskExecutor.TaskHandle volumeValueTask = null;
    TaskExecutor.TaskHandle wifiTask = null;
    TaskExecutor.TaskHandle formatTfTask = null;
    TaskExecutor.TaskHandle tfCardTask = null;
    TaskExecutor.TaskHandle timezoneTask = null;
    TaskExecutor.TaskHandle timezoneSetTask = null;
    TaskExecutor.TaskHandle languageTask = null;
    TaskExecutor.TaskHandle setLanguageTask = null;
    TaskExecutor.TaskHandle installStateTask = null;
    TaskExecutor.TaskHandle setInstallStateTask = null;
    TaskExecutor.TaskHandle motionParamTask = null;
    TaskExecutor.TaskHandle setMotionTask = null;
    TaskExecutor.TaskHandle modifyNameTask = null;
    TaskExecutor.TaskHandle ledBrightTask = null;
    TaskExecutor.TaskHandle setBrightnessTask = null;
    TaskExecutor.TaskHandle setBrightnessModeTask = null;
    TaskExecutor.TaskHandle startUpgradeTask = null;
    TaskExecutor.TaskHandle stopUpgradeTask = null;
    TaskExecutor.TaskHandle downloadPicTask = null;
    TaskExecutor.TaskHandle alarmSwitchTask = null;
    TaskExecutor.TaskHandle setAlarmSwitchTask = null;
    private TaskExecutor.TaskHandle followAlarmGetTask = null;
    private TaskExecutor.TaskHandle reservedTask = null;
    /**
     * Shared by getEncryption and xmSetEncryptionInfo, so a running read blocks a write and a
     * running write blocks a read.
     */
    private TaskExecutor.TaskHandle encryptionTask = null;
    /**
     * Maps each cache item to the listeners registered for it; a key is created when its first
     * listener registers.
     */
    private HashMap<XmInfoCacheState, ArrayList<OnCacheStateChangedListener>> cacheStateListeners = new HashMap<>();
    /**
     * Snapshot made by xmMemSates; it is null until the first snapshot and again after xmClearMem,
     * and in that state both recover methods return false.
     */
    private MemState memState;

    public InfoManagerImpl(int handle) {
        super(handle);
    }

    /**
     * Listeners run on the calling thread, so a notification from VolumeValueTask arrives on the
     * thread that runs that task.
     */
    void notifyCacheStateChanged(XmInfoCacheState state) {
        ArrayList<OnCacheStateChangedListener> listeners = this.cacheStateListeners.get(state);
        if (listeners != null) {
            // A listener must not register or unregister for the same state from inside its
            // callback, because changing the ArrayList during this iteration makes the iterator
            // throw ConcurrentModificationException.
            Iterator<OnCacheStateChangedListener> it = listeners.iterator();
            while (it.hasNext()) {
                it.next().onCacheStateChanged(this.handle);
            }
        }
    }

    /**
     * Fills the three caller-supplied maps from one XmVolume: each switch is one bit of
     * getValues(), and the three levels are copied as integers. Existing entries for the same keys
     * are overwritten.
     */
    void formatVolumesToMap(HashMap<XmVolume.TipVolumeType, Boolean> tipsMap, HashMap<XmVolume.VolumeValueType, Integer> volumeValuesMap, HashMap<XmVolume.ExtraType, Boolean> extraMap, XmVolume volume) {
        LogUtil.error("VolumCache", "===formatVolumesToMap===");
        // A switch is on when its mType bits overlap getValues(); for example, if getValues() is
        // 0b0101 and a type's mType is 0b0100, the AND gives 4, so that switch maps to true.
        tipsMap.put(XmVolume.TipVolumeType.StreamType, Boolean.valueOf((volume.getValues() & XmVolume.TipVolumeType.StreamType.mType) > 0));
        tipsMap.put(XmVolume.TipVolumeType.Welcome, Boolean.valueOf((volume.getValues() & XmVolume.TipVolumeType.Welcome.mType) > 0));
        tipsMap.put(XmVolume.TipVolumeType.NetConnect, Boolean.valueOf((volume.getValues() & XmVolume.TipVolumeType.NetConnect.mType) > 0));
        tipsMap.put(XmVolume.TipVolumeType.DingDong, Boolean.valueOf((volume.getValues() & XmVolume.TipVolumeType.DingDong.mType) > 0));
        tipsMap.put(XmVolume.TipVolumeType.SsidInput, Boolean.valueOf((volume.getValues() & XmVolume.TipVolumeType.SsidInput.mType) > 0));
        tipsMap.put(XmVolume.TipVolumeType.PswErr, Boolean.valueOf((volume.getValues() & XmVolume.TipVolumeType.PswErr.mType) > 0));
        tipsMap.put(XmVolume.TipVolumeType.UpgradeStart, Boolean.valueOf((volume.getValues() & XmVolume.TipVolumeType.UpgradeStart.mType) > 0));
        tipsMap.put(XmVolume.TipVolumeType.NetConnectErr, Boolean.valueOf((volume.getValues() & XmVolume.TipVolumeType.NetConnectErr.mType) > 0));
        tipsMap.put(XmVolume.TipVolumeType.UpgradeSuc, Boolean.valueOf((volume.getValues() & XmVolume.TipVolumeType.UpgradeSuc.mType) > 0));
        tipsMap.put(XmVolume.TipVolumeType.DhcpErr, Boolean.valueOf((volume.getValues() & XmVolume.TipVolumeType.DhcpErr.mType) > 0));
        tipsMap.put(XmVolume.TipVolumeType.BreathLightState, Boolean.valueOf((volume.getValues() & XmVolume.TipVolumeType.BreathLightState.mType) > 0));
        // FollowAlarm is read from the same bit field as the tip switches but is stored in the
        // separate extra map.
        extraMap.put(XmVolume.ExtraType.FollowAlarm, Boolean.valueOf((volume.getValues() & XmVolume.ExtraType.FollowAlarm.mType) > 0));
        // The levels come from their own getters and not from the bit field, so they are copied
        // unchanged.
        volumeValuesMap.put(XmVolume.VolumeValueType.TipVolume, Integer.valueOf(volume.getTipvolume()));
        volumeValuesMap.put(XmVolume.VolumeValueType.IntercomVolume, Integer.valueOf(volume.getIntercomvolume()));
        volumeValuesMap.put(XmVolume.VolumeValueType.MicVolume, Integer.valueOf(volume.getMicvolume()));
    }

    /**
     * Shared entry point for every volume-switch and volume-value setter; any of the three maps
     * may be null, and the call checks permission, then checks for a running switchSetTask, and
     * only then considers the maps.
     */
    private boolean applyVolumeSettings(@NonNull OnXmSimpleListener listener, HashMap<XmVolume.VolumeValueType, Integer> volumeValuesMap, HashMap<XmVolume.TipVolumeType, Boolean> type2, HashMap<XmVolume.ExtraType, Boolean> ext) {
        if (!this.system.xmCheckPermisson(XmPermissonAction.Set_VolumeSwitch, this.handle)) {
            listener.onErr(new XmErrInfo(128, 40002, ""));
            return false;
        } else if (this.switchSetTask != null && !this.switchSetTask.isDone()) {
            listener.onErr(new XmErrInfo(128, 500001, "task already running"));
            return false;
        } else if (volumeValuesMap == null && type2 == null && ext == null) {
            listener.onSuc();
            return true;
        } else if (volumeValuesMap != null && volumeValuesMap.size() == 0 && type2 != null && type2.size() == 0 && ext != null && ext.size() == 0) {
            listener.onSuc();
            return true;
        } else {
            // The task receives the maps in switch, extra, values order, unlike this method's
            // parameter order. For example, xmSetPTZTrackSSwitchState passes only an extra map, so
            // neither shortcut matches and a task starts.
            this.switchSetTask = TaskExecutor.execute(new SetVolumeSwitchTask(this, type2, ext, volumeValuesMap, listener));
            return true;
        }
    }

    /**
     * The busy check comes before the cache check, so even with a cached value the caller gets an
     * error while ledBrightTask is running.
     */
    final boolean getLedBright(@NonNull OnXmListener<XmLedBright> listener) {
        if (this.ledBrightTask != null && !this.ledBrightTask.isDone()) {
            listener.onErr(new XmErrInfo(126, 500001, "task already running"));
            return false;
        } else if (this.ledBright != null) {
            listener.onSuc(this.ledBright);
            return true;
        } else {
            this.ledBrightTask = TaskExecutor.execute(new GetBrightnessTask(this, listener));
            return true;
        }
    }

    /**
     * Answers from the tip switch map when it is loaded; otherwise it goes through getVolumeState
     * with an adapter that picks out the breath light switch.
     */
    public boolean getBreathLightState(OnXmListener<Boolean> listener) {
        if (this.tipSwitches != null) {
            // Map.get returns null when the key is absent, so the listener can receive a null
            // Boolean here.
            listener.onSuc(this.tipSwitches.get(XmVolume.TipVolumeType.BreathLightState));
            return true;
        }
        return getVolumeState(new VolumeSwitchBreathLightAdapter(this, listener));
    }

    /**
     * As with getLedBright, a running fetch rejects the call even if tipSwitches is already
     * cached. When cached, the listener also gets volumeValues, which may still be null because
     * only tipSwitches is tested.
     */
    public boolean getVolumeState(@NonNull OnXmVolumeSwitchListener listener) {
        if (this.volumeSwitchTask != null && !this.volumeSwitchTask.isDone()) {
            listener.onErr(new XmErrInfo(127, 500001, "task already running"));
            return false;
        } else if (this.tipSwitches != null) {
            ArrayList<Integer> arrayList = new ArrayList<>();
            listener.onSuc(this.tipSwitches, this.volumeValues);
            return true;
        } else {
            this.volumeSwitchTask = TaskExecutor.execute(new GetVolumeStateTask(this, listener));
            return true;
        }
    }

    /**
     * Cache-first: a cached value is returned even while a fetch is running; otherwise at most one
     * GetWifiTask runs at a time. The timezone, language, TF card, alarm switch and encryption
     * getters below follow the same order.
     */
    public boolean getWifiInfo(@NonNull OnXmListener<XmWifi> listener) {
        if (this.allConfigInfo.getWifi() != null) {
            listener.onSuc(this.allConfigInfo.getWifi());
            return true;
        } else if (this.wifiTask == null || this.wifiTask.isDone()) {
            this.wifiTask = TaskExecutor.execute(new GetWifiTask(this, listener));
            return true;
        } else {
            listener.onErr(new XmErrInfo(129, 500001, "task already running"));
            return false;
        }
    }

    public boolean getTfCards(@NonNull OnXmListener<List<XmTFCard>> listener) {
        if (this.allConfigInfo.getTfCard() != null) {
            listener.onSuc(this.allConfigInfo.getTfCard());
            return true;
        } else if (this.tfCardTask == null || this.tfCardTask.isDone()) {
            this.tfCardTask = TaskExecutor.execute(new GetTfCardTask(this, listener));
            return true;
        } else {
            listener.onErr(new XmErrInfo(130, 500001, "task already running"));
            return false;
        }
    }

    public boolean getTimezone(@NonNull OnXmListener<XmTimezone> listener) {
        if (this.allConfigInfo.getZoneType() != null) {
            // The cached zone type is an Integer; it is unboxed and wrapped in a new XmTimezone on
            // every call.
            listener.onSuc(new XmTimezone(this.allConfigInfo.getZoneType().intValue()));
            return true;
        } else if (this.timezoneTask == null || this.timezoneTask.isDone()) {
            this.timezoneTask = TaskExecutor.execute(new GetTimezoneTask(this, listener));
            return true;
        } else {
            listener.onErr(new XmErrInfo(131, 500001, "task already running"));
            return false;
        }
    }

    public boolean getLanguage(@NonNull OnXmListener<XmLanguage> listener) {
        if (this.allConfigInfo.getLanguageType() != null) {
            listener.onSuc(new XmLanguage(this.allConfigInfo.getLanguageType().intValue()));
            return true;
        } else if (this.languageTask == null || this.languageTask.isDone()) {
            this.languageTask = TaskExecutor.execute(new GetLanguageTask(this, listener));
            return true;
        } else {
            listener.onErr(new XmErrInfo(133, 500001, "task already running"));
            return false;
        }
    }

    /**
     * The feature check comes first, so a device without the feature gets the 40003 error even
     * when a value is cached.
     */
    public boolean getInstallState(@NonNull OnXmListener<XmInstallState> listener) {
        if (!this.system.xmCheckFeature(XmFeatureAction.Feature_perspectGet, this.handle)) {
            listener.onErr(new XmErrInfo((long) 151, 40003, "have no this feature!"));
            return false;
        } else if (this.allConfigInfo.getInstallState() != null) {
            listener.onSuc(new XmInstallState(this.allConfigInfo.getInstallState()));
            return true;
        } else if (this.installStateTask == null || this.installStateTask.isDone()) {
            this.installStateTask = TaskExecutor.execute(new GetInstallStateTask(this, listener));
            return true;
        } else {
            listener.onErr(new XmErrInfo(151, 500001, "task already running"));
            return false;
        }
    }

    /**
     * Busy check before cache, matching getLedBright and getVolumeState rather than the
     * cache-first getters.
     */
    public boolean getMotionParams(@NonNull OnXmListener<XmMotionParam> listener) {
        if (this.motionParamTask != null && !this.motionParamTask.isDone()) {
            listener.onErr(new XmErrInfo(155, 500001, "task already running"));
            return false;
        } else if (this.allConfigInfo.getMotionParam() != null) {
            listener.onSuc(this.allConfigInfo.getMotionParam());
            return true;
        } else {
            this.motionParamTask = TaskExecutor.execute(new GetMotionParamsTask(this, listener));
            return true;
        }
    }

    public boolean getAlarmSwitch(@NonNull OnXmListener<XmAlarmInfo> cb) {
        if (this.allConfigInfo.getAlarmSwitch() != null) {
            cb.onSuc(this.allConfigInfo.getAlarmSwitch());
            return true;
        } else if (this.alarmSwitchTask == null || this.alarmSwitchTask.isDone()) {
            this.alarmSwitchTask = TaskExecutor.execute(new GetAlarmSwitchStateTask(this, cb));
            return true;
        } else {
            cb.onErr(new XmErrInfo(135, 500001, "task already running"));
            return false;
        }
    }

    /**
     * Answers only when the extra map exists and holds a FollowAlarm entry; a loaded map without
     * that key still leads to a fetch.
     */
    public boolean getFollowAlarm(@NonNull OnXmListener<Boolean> listener) {
        if (this.extraSwitches != null) {
            Boolean ret = this.extraSwitches.get(XmVolume.ExtraType.FollowAlarm);
            if (ret != null) {
                listener.onSuc(ret);
                return true;
            }
        }
        // The fetch uses its own handle, so it can run alongside getVolumeState's task.
        if (this.followAlarmGetTask == null || this.followAlarmGetTask.isDone()) {
            this.followAlarmGetTask = TaskExecutor.execute(new GetVolumeWithExtraTask(this, listener));
            return true;
        }
        listener.onErr(new XmErrInfo(174, 500001, "task already running"));
        return false;
    }

    public boolean getEncryption(@NonNull OnXmListener<XmEncryption> cb) {
        if (this.allConfigInfo.getEncryption() != null) {
            cb.onSuc(this.allConfigInfo.getEncryption());
            return true;
        } else if (this.encryptionTask == null || this.encryptionTask.isDone()) {
            this.encryptionTask = TaskExecutor.execute(new GetEncryptionTask(this, cb));
            return true;
        } else {
            cb.onErr(new XmErrInfo(172, 500001, "task already running"));
            return false;
        }
    }

    @Override // com.nordaren.core.sysInterface.IXmInfoManager
    public void xmClearMem() {
        this.memState = null;
    }

    @Override // com.nordaren.core.sysInterface.IXmInfoManager
    public boolean xmDownloadAlarmPic(@NonNull String fullPath, @NonNull String id, @NonNull XmAlarm alarm, @NonNull OnXmAlarmDownloadListener cb) {
        // Only one picture download runs at a time, and the storage checks are made only when no
        // download is running.
        if (this.downloadPicTask == null || this.downloadPicTask.isDone()) {
            // Both the free-space check and the path check on fullPath must pass before the task
            // is started.
            if (StorageChecker.hasFreeSpace(fullPath, 1) && StorageChecker.isPathUsable(fullPath, false)) {
                this.downloadPicTask = TaskExecutor.execute(new DownloadAlarmPicTask(this, fullPath, id, alarm, cb));
                return true;
            }
            // The error is recorded with native_cacheErrData and then read back through
            // system.xmGetErrInfo(), so the callback receives it in the same form as errors from
            // native calls.
            this.api.native_cacheErrData(0, 600010, "have no enough memory in your phone or error path!!");
            cb.onErr(this.system.xmGetErrInfo());
            return false;
        }
        cb.onErr(new XmErrInfo(121, 500001, "task already running"));
        return false;
    }

    @Override // com.nordaren.core.sysInterface.IXmInfoManager
    public boolean xmFormatTfCard(@NonNull OnXmSimpleListener cb) {
        // No permission check is made here before the format task starts; only the single-task
        // rule applies.
        if (this.formatTfTask == null || this.formatTfTask.isDone()) {
            this.formatTfTask = TaskExecutor.execute(new FormatTfCardTask(this, cb));
            return true;
        }
        cb.onErr(new XmErrInfo(171, 500001, "task already running"));
        return false;
    }

    @Override // com.nordaren.core.sysInterface.IXmInfoManager
    public boolean xmGetAlarmSwitchState(@NonNull OnXmListener<XmAlarmInfo> listener) {
        // Each xm* getter below wraps the caller's listener in an adapter and passes it to
        // xmGetAllConfigInfo; the adapter is what receives onSuc or onErr once the whole config is
        // available or has failed.
        return xmGetAllConfigInfo(new AlarmSwitchReloadAdapter(this, listener));
    }

    @Override // com.nordaren.core.sysInterface.IXmInfoManager
    public boolean xmGetAllConfigInfo(@NonNull OnXmSimpleListener listener) {
        synchronized (CONFIG_LOCK) {
            if (this.configLoaded) {
                listener.onSuc();
                return true;
            } else if (this.configFailCount >= 3) {
                listener.onErr(new XmErrInfo(0, 11509, "not support xmGetAllConfigInfo!"));
                return true;
            }
        }
        // Callers arriving while a load is in progress are queued and served by that load.
        synchronized (PENDING_LOCK) {
            if (this.configRequested) {
                this.pendingConfigListeners.add(listener);
                return true;
            }
            // configLoaded is checked again here because a load may have finished between
            // releasing CONFIG_LOCK above and taking PENDING_LOCK; without this, a caller could
            // queue behind a load that has already completed.
            synchronized (CONFIG_LOCK) {
                if (this.configLoaded) {
                    listener.onSuc();
                    return true;
                }
                this.pendingConfigListeners.add(listener);
            }
            // This method only adds listeners and sets this flag; it never clears them, so
            // whatever finishes the load has to do that before later callers stop queueing.
            this.configRequested = true;
        }
        // Started outside both locks, so other callers can still enter and queue while the task is
        // being submitted.
        this.allConfigTask = TaskExecutor.execute(new AllConfigTask(this));
        return true;
    }

    @Override // com.nordaren.core.sysInterface.IXmInfoManager
    public boolean xmGetBreathLightState(OnXmListener<Boolean> listener) {
        return xmGetAllConfigInfo(new BreathLightReloadAdapter(this, listener));
    }

    @Override // com.nordaren.core.sysInterface.IXmInfoManager
    public boolean xmGetBrightness(@NonNull OnXmListener<XmLedBright> listener) {
        return xmGetAllConfigInfo(new LedBrightReloadAdapter(this, listener));
    }

    @Override // com.nordaren.core.sysInterface.IXmInfoManager
    public boolean xmGetEncryptionInfo(@NonNull OnXmListener<XmEncryption> listener) {
        return xmGetAllConfigInfo(new GetAllConfigAdapter(this, listener));
    }

    @Override // com.nordaren.core.sysInterface.IXmInfoManager
    public boolean xmGetInstallState(@NonNull OnXmListener<XmInstallState> listener) {
        return xmGetAllConfigInfo(new ConfigRefreshListener(this, listener));
    }

    @Override // com.nordaren.core.sysInterface.IXmInfoManager
    public boolean xmGetLanguage(@NonNull OnXmListener<XmLanguage> listener) {
        // Like the other wrappers, this passes an adapter to xmGetAllConfigInfo, so the language
        // result depends on which adapter is given here.
        return xmGetAllConfigInfo(new TimezoneRefreshListener(this, listener));
    }

    @Override // com.nordaren.core.sysInterface.IXmInfoManager
    public boolean xmGetMotionParams(@NonNull OnXmListener<XmMotionParam> listener) {
        return xmGetAllConfigInfo(new MotionParamsReloadAdapter(this, listener));
    }

    @Override // com.nordaren.core.sysInterface.IXmInfoManager
    public boolean xmGetPTZTrackSwitchState(@NonNull OnXmListener<Boolean> listener) {
        return xmGetAllConfigInfo(new FollowAlarmReloadAdapter(this, listener));
    }

    @Override // com.nordaren.core.sysInterface.IXmInfoManager
    public boolean xmGetTFCard(@NonNull OnXmListener<List<XmTFCard>> listener) {
        return xmGetAllConfigInfo(new InfoRefreshListener(this, listener));
    }

    @Override // com.nordaren.core.sysInterface.IXmInfoManager
    public boolean xmGetTimezoneType(@NonNull OnXmListener<XmTimezone> listener) {
        return xmGetAllConfigInfo(new TfCardRefreshListener(this, listener));
    }

    @Override // com.nordaren.core.sysInterface.IXmInfoManager
    public boolean xmGetVolumeState(@NonNull OnXmVolumeSwitchListener listener) {
        return xmGetAllConfigInfo(new VolumeSwitchListener(this, listener));
    }

    @Override // com.nordaren.core.sysInterface.IXmInfoManager
    public boolean xmGetWifi(@NonNull OnXmListener<XmWifi> listener) {
        // Wi-Fi skips the all-config load and goes straight to the cached-or-fetch getter.
        return getWifiInfo(listener);
    }

    @Override // com.nordaren.core.sysInterface.IXmInfoManager
    public boolean xmIpcCalibrate(@NonNull OnXmSimpleListener cb) {
        // Calibrate and reboot each check permission first and then use their own handle, so one
        // of each can run at the same time.
        if (!this.system.xmCheckPermisson(XmPermissonAction.Ctrl_calibrate, this.handle)) {
            cb.onErr(new XmErrInfo(163, 40002, ""));
            return false;
        } else if (this.calibrateTask == null || this.calibrateTask.isDone()) {
            this.calibrateTask = TaskExecutor.execute(new CalibrateIpcTask(this, cb));
            return true;
        } else {
            cb.onErr(new XmErrInfo(163, 500001, "task already running"));
            return false;
        }
    }

    @Override // com.nordaren.core.sysInterface.IXmInfoManager
    public boolean xmIpcReboot(@NonNull OnXmSimpleListener cb) {
        if (!this.system.xmCheckPermisson(XmPermissonAction.Ctrl_Reboot, this.handle)) {
            cb.onErr(new XmErrInfo(164, 40002, ""));
            return false;
        } else if (this.rebootTask == null || this.rebootTask.isDone()) {
            this.rebootTask = TaskExecutor.execute(new RebootIpcTask(this, cb));
            return true;
        } else {
            cb.onErr(new XmErrInfo(164, 500001, "task already running"));
            return false;
        }
    }

    @Override // com.nordaren.core.sysInterface.IXmInfoManager
    public void xmMemSates() {
        if (this.memState == null) {
            this.memState = new MemState();
        }
        this.memState.allConfigInfo = new XmAllConfigInfo(this.allConfigInfo);
        this.memState.configLoaded = this.configLoaded;
        this.memState.configFailCount = this.configFailCount;
        // Because these are the same HashMap objects, later in-place changes such as
        // VolumeValueTask's put on volumeValues also appear in the snapshot, while setting the
        // live field to null does not affect it.
        this.memState.tipSwitches = this.tipSwitches;
        this.memState.extraSwitches = this.extraSwitches;
        this.memState.volumeValues = this.volumeValues;
        this.memState.ledBright = this.ledBright;
    }

    @Override // com.nordaren.core.sysInterface.IXmInfoManager
    public boolean xmModifyDeviceName(@NonNull String newname, @NonNull OnXmSimpleListener listener) {
        // Renaming needs Set_ModifyDeviceName permission and is limited to one running rename at a
        // time.
        if (!this.system.xmCheckPermisson(XmPermissonAction.Set_ModifyDeviceName, this.handle)) {
            listener.onErr(new XmErrInfo(137, 40002, ""));
            return false;
        } else if (this.modifyNameTask == null || this.modifyNameTask.isDone()) {
            this.modifyNameTask = TaskExecutor.execute(new ModifyDeviceNameTask(this, newname, listener));
            return true;
        } else {
            listener.onErr(new XmErrInfo(137, 500001, "task already running"));
            return false;
        }
    }

    @Override // com.nordaren.core.sysInterface.IXmInfoManager
    public boolean xmRecoverMemState(XmInfoCacheState xmInfoCacheState) {
        if (this.memState == null) {
            return false;
        }
        switch (xmInfoCacheState) {
            default:
                return true;
            case VolumSwitchs:
                this.tipSwitches = this.memState.tipSwitches;
                return true;
            case VolumValues:
                this.volumeValues = this.memState.volumeValues;
                return true;
            case ExtraSwitchs:
                this.extraSwitches = this.memState.extraSwitches;
                return true;
            case LedBright:
                this.ledBright = this.memState.ledBright;
                return true;
            // These items all live inside allConfigInfo, so restoring any one of them replaces the
            // whole object; for example, recovering WifiInfo also brings back the snapshot's
            // timezone and language.
            case InstallState:
            case WifiInfo:
            case Language:
            case Timezone:
            case TfCardInfo:
            case AlarmSwitch:
            case MotionParam:
            case Encryption:
                this.allConfigInfo = new XmAllConfigInfo(this.memState.allConfigInfo);
                return true;
            // ALL delegates to the full restore, which also restores configLoaded.
            case ALL:
                return xmRecoverMemStates();
        }
    }

    @Override // com.nordaren.core.sysInterface.IXmInfoManager
    public boolean xmRecoverMemStates() {
        if (this.memState == null) {
            return false;
        }
        this.allConfigInfo = new XmAllConfigInfo(this.memState.allConfigInfo);
        this.configLoaded = this.memState.configLoaded;
        this.tipSwitches = this.memState.tipSwitches;
        this.extraSwitches = this.memState.extraSwitches;
        this.volumeValues = this.memState.volumeValues;
        this.ledBright = this.memState.ledBright;
        return true;
    }

    @Override // com.nordaren.core.sysInterface.IXmInfoManager
    public void xmRegisterCacheStateChangeListener(XmInfoCacheState cacheType, OnCacheStateChangedListener listener) {
        ArrayList<OnCacheStateChangedListener> listeners = this.cacheStateListeners.get(cacheType);
        if (listeners == null) {
            ArrayList<OnCacheStateChangedListener> listeners2 = new ArrayList<>();
            listeners2.add(listener);
            this.cacheStateListeners.put(cacheType, listeners2);
            return;
        }
        listeners.add(listener);
    }

    @Override // com.nordaren.core.sysInterface.IXmInfoManager
    public void xmResetCacheState(XmInfoCacheState type) {
        switch (type) {
            case VolumSwitchs:
                this.tipSwitches = null;
                return;
            case VolumValues:
                this.volumeValues = null;
                return;
            case ExtraSwitchs:
                this.extraSwitches = null;
                return;
            case LedBright:
                this.ledBright = null;
                return;
            // Config-backed items are cleared by setting their field on allConfigInfo to null; the
            // object itself is kept.
            case InstallState:
                this.allConfigInfo.setInstallState(null);
                return;
            case WifiInfo:
                this.allConfigInfo.setWifi(null);
                return;
            case Language:
                this.allConfigInfo.setLanguageType(null);
                return;
            case Timezone:
                this.allConfigInfo.setZoneType(null);
                return;
            case TfCardInfo:
                this.allConfigInfo.setTfCard(null);
                return;
            case AlarmSwitch:
                this.allConfigInfo.setAlarmSwitch(null);
                return;
            case MotionParam:
                this.allConfigInfo.setMotionParam(null);
                return;
            case Encryption:
                this.allConfigInfo.setEncryption(null);
                return;
            case ALL:
                xmResetCacheStates();
                return;
            default:
                return;
        }
    }

    @Override // com.nordaren.core.sysInterface.IXmInfoManager
    public void xmResetCacheStates() {
        this.allConfigInfo = new XmAllConfigInfo();
        this.configLoaded = false;
        this.configFailCount = 0;
        this.tipSwitches = null;
        this.extraSwitches = null;
        this.volumeValues = null;
        this.ledBright = null;
    }

    @Override // com.nordaren.core.sysInterface.IXmInfoManager
    public boolean xmSetAlarmSwitchState(XmAlarmInfo xmAlarmInfo, @NonNull OnXmSimpleListener cb) {
        if (!this.system.xmCheckPermisson(XmPermissonAction.Set_AlarmConfig, this.handle)) {
            cb.onErr(new XmErrInfo(136, 40002, ""));
            return false;
        } else if (this.setAlarmSwitchTask == null || this.setAlarmSwitchTask.isDone()) {
            this.setAlarmSwitchTask = TaskExecutor.execute(new SetAlarmSwitchStateTask(this, cb, xmAlarmInfo));
            return true;
        } else {
            cb.onErr(new XmErrInfo(136, 500001, "task already running"));
            return false;
        }
    }

    @Override // com.nordaren.core.sysInterface.IXmInfoManager
    public boolean xmSetBreathLightState(OnXmSimpleListener listener, boolean switchState) {
        HashMap<XmVolume.TipVolumeType, Boolean> tempHashMap = new HashMap<>();
        tempHashMap.put(XmVolume.TipVolumeType.BreathLightState, Boolean.valueOf(switchState));
        return xmSetVolumeSwitch(listener, tempHashMap);
    }

    @Override // com.nordaren.core.sysInterface.IXmInfoManager
    public boolean xmSetBrightness(int value, @NonNull OnXmSimpleListener listener) {
        if (!this.system.xmCheckPermisson(XmPermissonAction.Set_Brightness, this.handle)) {
            listener.onErr(new XmErrInfo(126, 40002, ""));
            return false;
        } else if (this.setBrightnessTask == null || this.setBrightnessTask.isDone()) {
            this.setBrightnessTask = TaskExecutor.execute(new SetBrightnessTask(this, value, listener));
            return true;
        } else {
            listener.onErr(new XmErrInfo(126, 500001, "task already running"));
            return false;
        }
    }

    @Override // com.nordaren.core.sysInterface.IXmInfoManager
    public boolean xmSetBrightnessMode(int mode, @NonNull OnXmSimpleListener listener) {
        if (!this.system.xmCheckPermisson(XmPermissonAction.Set_Brightness, this.handle)) {
            listener.onErr(new XmErrInfo(126, 40002, ""));
            return false;
        } else if (this.setBrightnessModeTask == null || this.setBrightnessModeTask.isDone()) {
            this.setBrightnessModeTask = TaskExecutor.execute(new SetBrightnessModeTask(this, mode, listener));
            return true;
        } else {
            listener.onErr(new XmErrInfo(126, 500001, "task already running"));
            return false;
        }
    }

    @Override // com.nordaren.core.sysInterface.IXmInfoManager
    public boolean xmSetEncryptionInfo(XmEncryption encryption, String deviceId, String psw, @NonNull OnXmSimpleListener cb) {
        if (!this.system.xmCheckPermisson(XmPermissonAction.Set_Encryption, this.handle)) {
            cb.onErr(new XmErrInfo(168, 40002, ""));
            return false;
        } else if (this.encryptionTask == null || this.encryptionTask.isDone()) {
            // The account is read when the request is made and passed to the task.
            XmAccount account = this.system.xmGetCurAccount();
            if (account == null) {
                cb.onErr(new XmErrInfo(168, 14000, "illegal param"));
                return false;
            }
            this.encryptionTask = TaskExecutor.execute(new SetEncryptionTask(this, psw, encryption, account, deviceId, cb));
            return true;
        } else {
            cb.onErr(new XmErrInfo(168, 500001, "task already running"));
            return false;
        }
    }

    @Override // com.nordaren.core.sysInterface.IXmInfoManager
    public boolean xmSetInstallState(@NonNull OnXmSimpleListener cb, @NonNull XmInstallState installState) {
        if (!this.system.xmCheckFeature(XmFeatureAction.Feature_perspectGet, this.handle)) {
            cb.onErr(new XmErrInfo((long) 151, 40003, "have no this feature!"));
            return false;
        } else if (!this.system.xmCheckPermisson(XmPermissonAction.Set_LanguageType, this.handle)) {
            cb.onErr(new XmErrInfo(150, 40002, ""));
            return false;
        } else if (this.setInstallStateTask == null || this.setInstallStateTask.isDone()) {
            this.setInstallStateTask = TaskExecutor.execute(new SetInstallStateTask(this, installState, cb));
            return true;
        } else {
            cb.onErr(new XmErrInfo(150, 500001, "task already running"));
            return false;
        }
    }

    @Override // com.nordaren.core.sysInterface.IXmInfoManager
    public boolean xmSetLanguageType(@NonNull OnXmSimpleListener cb, @NonNull XmLanguage language) {
        if (!this.system.xmCheckPermisson(XmPermissonAction.Set_LanguageType, this.handle)) {
            cb.onErr(new XmErrInfo(134, 40002, ""));
            return false;
        } else if (this.setLanguageTask == null || this.setLanguageTask.isDone()) {
            this.setLanguageTask = TaskExecutor.execute(new SetLanguageTask(this, language, cb));
            return true;
        } else {
            cb.onErr(new XmErrInfo(134, 500001, "task already running"));
            return false;
        }
    }

    @Override // com.nordaren.core.sysInterface.IXmInfoManager
    public boolean xmSetMotionParams(@NonNull OnXmSimpleListener listener, @NonNull XmMotionParam xmMotionParam) {
        if (!this.system.xmCheckPermisson(XmPermissonAction.Set_AlarmConfig, this.handle)) {
            listener.onErr(new XmErrInfo(155, 40002, ""));
            return false;
        } else if (this.setMotionTask == null || this.setMotionTask.isDone()) {
            LogUtil.error("TestXmMotionParam", "--xmSetMotionParams begin ");
            this.setMotionTask = TaskExecutor.execute(new SetMotionParamsTask(this, xmMotionParam, listener));
            return true;
        } else {
            listener.onErr(new XmErrInfo(155, 500001, "task already running"));
            return false;
        }
    }

    @Override // com.nordaren.core.sysInterface.IXmInfoManager
    public boolean xmSetPTZTrackSSwitchState(boolean switchState, @NonNull OnXmSimpleListener listener) {
        HashMap<XmVolume.ExtraType, Boolean> hashMap = new HashMap<>();
        hashMap.put(XmVolume.ExtraType.FollowAlarm, Boolean.valueOf(switchState));
        return applyVolumeSettings(listener, null, null, hashMap);
    }

    @Override // com.nordaren.core.sysInterface.IXmInfoManager
    public boolean xmSetTimezoneType(@NonNull OnXmSimpleListener listener, @NonNull XmTimezone tz) {
        if (!this.system.xmCheckPermisson(XmPermissonAction.Set_TimezoneType, this.handle)) {
            listener.onErr(new XmErrInfo(132, 40002, ""));
            return false;
        } else if (this.timezoneSetTask == null || this.timezoneSetTask.isDone()) {
            this.timezoneSetTask = TaskExecutor.execute(new SetTimezoneTask(this, tz, listener));
            return true;
        } else {
            listener.onErr(new XmErrInfo(132, 500001, "task already running"));
            return false;
        }
    }

    @Override // com.nordaren.core.sysInterface.IXmInfoManager
    public boolean xmSetVolumeSwitch(OnXmSimpleListener listener, XmVolume.TipVolumeType volumeType, boolean switchState) {
        HashMap<XmVolume.TipVolumeType, Boolean> tempHashMap = new HashMap<>();
        tempHashMap.put(volumeType, Boolean.valueOf(switchState));
        return xmSetVolumeSwitch(listener, tempHashMap);
    }

    @Override // com.nordaren.core.sysInterface.IXmInfoManager
    public boolean xmSetVolumeSwitch(@NonNull OnXmSimpleListener listener, @NonNull HashMap<XmVolume.TipVolumeType, Boolean> type2) {
        // Switch-only form; passing null for the values map means only switches are sent.
        return xmSetVolumeSwitchAndValues(listener, null, type2);
    }

    @Override // com.nordaren.core.sysInterface.IXmInfoManager
    public boolean xmSetVolumeSwitchAndValues(@NonNull OnXmSimpleListener listener, HashMap<XmVolume.VolumeValueType, Integer> v, HashMap<XmVolume.TipVolumeType, Boolean> type2) {
        return applyVolumeSettings(listener, v, type2, null);
    }

    @Override // com.nordaren.core.sysInterface.IXmInfoManager
    public boolean xmSetVolumeValue(@NonNull OnXmSimpleListener listener, @NonNull XmVolume.VolumeValueType type, int value) {
        if (!this.system.xmCheckPermisson(XmPermissonAction.Set_VolumeValue, this.handle)) {
            listener.onErr(new XmErrInfo(128, 40002, ""));
            return false;
        }
        // The task is built before the busy check because it is used either to start a new run or
        // to be chained onto the running one.
        VolumeValueTask task = new VolumeValueTask(listener, type, value);
        if (this.volumeValueTask == null || this.volumeValueTask.isDone()) {
            this.volumeValueTask = TaskExecutor.execute(task);
            return true;
        }
        // Queue behind the running task; start a new one if it can no longer accept work.
        this.volumeValueTask = this.volumeValueTask.chain(task);
        if (this.volumeValueTask == null) {
            this.volumeValueTask = TaskExecutor.execute(task);
        }
        return true;
    }

    @Override // com.nordaren.core.sysInterface.IXmInfoManager
    public boolean xmSetVolumeValues(@NonNull OnXmSimpleListener listener, HashMap<XmVolume.VolumeValueType, Integer> volumeValuesMap) {
        return xmSetVolumeSwitchAndValues(listener, volumeValuesMap, null);
    }

    @Override // com.nordaren.core.sysInterface.IXmInfoManager
    public boolean xmStartUpgrade(String serverUrl, @NonNull OnXmSimpleListener listener) {
        if (!this.system.xmCheckPermisson(XmPermissonAction.Ctrl_Upgrade, this.handle)) {
            listener.onErr(new XmErrInfo(148, 40002, ""));
            return false;
        } else if (this.startUpgradeTask == null || this.startUpgradeTask.isDone()) {
            this.startUpgradeTask = TaskExecutor.execute(new StartUpgradeTask(this, serverUrl, listener));
            return true;
        } else {
            listener.onErr(new XmErrInfo(148, 500001, "task already running"));
            return false;
        }
    }

    @Override // com.nordaren.core.sysInterface.IXmInfoManager
    public boolean xmStopUpgrade(@NonNull OnXmSimpleListener listener) {
        if (!this.system.xmCheckPermisson(XmPermissonAction.Ctrl_Upgrade, this.handle)) {
            listener.onErr(new XmErrInfo(149, 40002, ""));
            return false;
        } else if (this.stopUpgradeTask == null || this.stopUpgradeTask.isDone()) {
            this.stopUpgradeTask = TaskExecutor.execute(new StopUpgradeTask(this, listener));
            return true;
        } else {
            listener.onErr(new XmErrInfo(149, 500001, "task already running"));
            return false;
        }
    }

    @Override // com.nordaren.core.sysInterface.IXmInfoManager
    public boolean xmSyncLanIPCTime(String deviceId, OnXmSimpleListener listener) {
        // No permission check is made; the busy error carries operation code 0.
        if (this.syncTimeTask == null || this.syncTimeTask.isDone()) {
            this.syncTimeTask = TaskExecutor.execute(new SyncLanIpcTimeTask(this, deviceId, listener));
            return true;
        }
        listener.onErr(new XmErrInfo(0, 500001, "task already running"));
        return false;
    }

    @Override // com.nordaren.core.sysInterface.IXmInfoManager
    public void xmUnregisterCacheStateChangeListener(XmInfoCacheState cacheType, OnCacheStateChangedListener listener) {
        // ArrayList.remove(Object) removes only the first match, so a listener registered twice
        // needs two calls; unknown states are ignored.
        ArrayList<OnCacheStateChangedListener> listeners = this.cacheStateListeners.get(cacheType);
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    /**
     * Sets one volume level on the device and, on success, updates the cached value and notifies
     * VolumValues listeners.
     */
    private class VolumeValueTask implements Runnable {
        OnXmSimpleListener listener;
        XmVolume.VolumeValueType valueType;
        int value;

        VolumeValueTask(OnXmSimpleListener listener, XmVolume.VolumeValueType valueType, int value) {
            this.listener = listener;
            this.valueType = valueType;
            this.value = value;
        }

        @Override // java.lang.Runnable
        public void run() {
            AppLog.log("MySetVolumeValueTask thread");
            // Every other level and the switch bit field are set to 0, and setOptions selects
            // which level applies; for example, MicVolume with value 60 sends micvolume 60 and
            // zeros for tip and intercom volume.
            XmVolume xmVolume = new XmVolume();
            xmVolume.setOptions(this.valueType.mType);
            xmVolume.setControl(0);
            xmVolume.setTipvolume(0);
            xmVolume.setMicvolume(0);
            xmVolume.setIntercomvolume(0);
            xmVolume.setValues(0);
            if (this.valueType == XmVolume.VolumeValueType.IntercomVolume) {
                xmVolume.setIntercomvolume(this.value);
            } else if (this.valueType == XmVolume.VolumeValueType.TipVolume) {
                xmVolume.setTipvolume(this.value);
            } else if (this.valueType == XmVolume.VolumeValueType.MicVolume) {
                xmVolume.setMicvolume(this.value);
            }
            // On failure, the error reported by the system after the native call is passed to the
            // listener, and the cache is left untouched.
            if (!InfoManagerImpl.this.api.native_xmSetVolume(InfoManagerImpl.this.handle, xmVolume)) {
                this.listener.onErr(InfoManagerImpl.this.system.xmGetErrInfo());
            } else {
                // Only a map that is already loaded is updated; when it is null no map is created
                // here, and the value appears after the next fetch.
                if (InfoManagerImpl.this.volumeValues != null) {
                    InfoManagerImpl.this.volumeValues.put(this.valueType, Integer.valueOf(this.value));
                }
                // Listeners are notified even when the map was null and nothing in the cache
                // changed.
                InfoManagerImpl.this.notifyCacheStateChanged(XmInfoCacheState.VolumValues);
                this.listener.onSuc();
            }
            // Clearing the reference after the single callback stops the finished task from
            // keeping the caller's listener reachable.
            this.listener = null;
        }
    }


    /**
     * Holds one snapshot taken by xmMemSates; configFailCount is stored here but is not written
     * back by either restore method.
     */
    private class MemState {
        private HashMap<XmVolume.TipVolumeType, Boolean> tipSwitches;
        private HashMap<XmVolume.ExtraType, Boolean> extraSwitches;
        private HashMap<XmVolume.VolumeValueType, Integer> volumeValues;
        private XmLedBright ledBright;
        private XmAllConfigInfo allConfigInfo;
        private boolean configLoaded;
        private int configFailCount;

        /**
         * Starts from the same empty state as a freshly reset manager, with a new empty config
         * object and all other caches null.
         */
        private MemState() {
            this.tipSwitches = null;
            this.extraSwitches = null;
            this.volumeValues = null;
            this.ledBright = null;
            this.allConfigInfo = new XmAllConfigInfo();
            this.configLoaded = false;
            this.configFailCount = 0;
        }
    }
}
