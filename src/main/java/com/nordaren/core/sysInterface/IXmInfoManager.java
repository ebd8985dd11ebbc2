package com.nordaren.core.sysInterface;

import android.support.annotation.NonNull;

import com.nordaren.core.model.XmAlarm;
import com.nordaren.core.model.XmAlarmInfo;
import com.nordaren.core.model.XmEncryption;
import com.nordaren.core.model.XmInfoCacheState;
import com.nordaren.core.model.XmInstallState;
import com.nordaren.core.model.XmLanguage;
import com.nordaren.core.model.XmLedBright;
import com.nordaren.core.model.XmMotionParam;
import com.nordaren.core.model.XmTFCard;
import com.nordaren.core.model.XmTimezone;
import com.nordaren.core.model.XmVolume;
import com.nordaren.core.model.XmWifi;

import java.util.HashMap;
import java.util.List;

public interface IXmInfoManager {

    /**
     * Listeners are keyed by XmInfoCacheState, and the unregister call takes the state as well.
     */
    void xmRegisterCacheStateChangeListener(XmInfoCacheState state, OnCacheStateChangedListener listener);


    void xmUnregisterCacheStateChangeListener(XmInfoCacheState state, OnCacheStateChangedListener listener);

    boolean xmDownloadAlarmPic(@NonNull String ssid, @NonNull String channel, @NonNull XmAlarm alarmInfo, @NonNull OnXmAlarmDownloadListener listener);

    /**
     * 格式化tf卡
     * @param mXmSimpleListener
     * @return
     */
    boolean xmFormatTfCard(@NonNull OnXmSimpleListener mXmSimpleListener);


    //===================== 亮灯相关接口=========================================//

    /**
     * 获取设备亮度值
     *
     * @param onBrightnessRead：获取设备亮度值回调
     * @return true 调用成功/false 调用失败
     */
    boolean xmGetBrightness(@NonNull OnXmListener<XmLedBright> onBrightnessRead);


    /**
     * 设置设备亮度数值
     *
     * @param onBrightnessMode
     * @param listener：亮灯模式
     * @return true 调用成功/false 调用失败
     */
    boolean xmSetBrightness(int onBrightnessMode, @NonNull OnXmSimpleListener listener);

    /**
     * 设置设备亮度自动模块
     *
     * @param onBrightnessMode：亮灯模式
     * @param listener
     * @return true 调用成功/false 调用失败
     */
    boolean xmSetBrightnessMode(int onBrightnessMode, @NonNull OnXmSimpleListener listener);

    /**
     * 获取呼吸灯状态(开启/关闭)
     *
     * @param listener
     * @return true 调用成功/false 调用失败
     */
    boolean xmGetBreathLightState(@NonNull OnXmListener<Boolean> listener);

    /**
     * 设置呼吸灯状态(开启/关闭)
     *
     * @param isOpen           是否开启呼吸灯
     * @param onXmSetListener： 设置结果监听器
     * @return true 调用成功/false 调用失败
     */
    boolean xmSetBreathLightState(@NonNull OnXmSimpleListener onXmSetListener, boolean isOpen);

    /**
     * 获取摇头、移动状态
     *
     * @param listener
     * @return true 调用成功/false 调用失败
     */
    boolean xmGetPTZTrackSwitchState(@NonNull OnXmListener<Boolean> listener);

    /**
     * 设置摇头、移动状态(开启/关闭)
     *
     * @param open：是否开启移动追踪
     * @param onXmSetListener：设置结果监听
     * @return true 调用成功/false 调用失败
     */
    boolean xmSetPTZTrackSSwitchState(boolean open, @NonNull OnXmSimpleListener onXmSetListener);
    //==================亮灯相关接口结束================================//

    /**
     * 获取警报声、门铃声开启状态
     *
     * @param onXmReadListener 设置回调
     * @return true 调用成功/false 调用失败
     */
    boolean xmGetVolumeState(@NonNull OnXmVolumeSwitchListener onXmReadListener);


    /**
     * 设置警报声、门铃声开启状态
     *
     * @param onXmSetListener：设置结果监听器
     * @param tipVolume
     * @param enabled
     *         是否开启播报
     * @return true 调用成功/false 调用失败
     */
    boolean xmSetVolumeSwitch(@NonNull OnXmSimpleListener onXmSetListener, @NonNull XmVolume.TipVolumeType tipVolume, boolean enabled);

    /**
     * 设置警报声、门铃声和开启状态
     *
     * @param onXmSetListener
     * @param tipSwitch
     * @return true 调用成功/false 调用失败
     */
    boolean xmSetVolumeSwitch(@NonNull OnXmSimpleListener onXmSetListener, @NonNull HashMap<XmVolume.TipVolumeType, Boolean> tipSwitch);


    /**
     * 设置音量值
     *
     * @param onXmSetListener
     * @param volumeValueType
     * @return true 调用成功/false 调用失败
     */
    boolean xmSetVolumeValues(@NonNull OnXmSimpleListener onXmSetListener, @NonNull HashMap<XmVolume.VolumeValueType, Integer> volumeValueType);

    /**
     * @param onXmSetListener
     * @param volumeValueType
     * @param value
     * @return
     */
    boolean xmSetVolumeValue(@NonNull OnXmSimpleListener onXmSetListener, @NonNull XmVolume.VolumeValueType volumeValueType, int value);


    /**
     * @param onXmSetListener
     * @param volumeValueType
     * @param tipSwitch
     * @return
     */
    boolean xmSetVolumeSwitchAndValues(@NonNull OnXmSimpleListener onXmSetListener, @NonNull HashMap<XmVolume.VolumeValueType, Integer> volumeValueType, @NonNull HashMap<XmVolume.TipVolumeType, Boolean> tipSwitch);


    /**
     * 获取alarmInfo_t 该空间数据
     *
     * @param onXmReadListener：设置回调
     * @return true 调用成功/false 调用失败
     */
    boolean xmGetAlarmSwitchState(@NonNull OnXmListener<XmAlarmInfo> onXmReadListener);

    /**
     * 设置alarmInfo_t 该空间数据
     *
     * @param mAlarmInfo:   AlarmInfo状态结构体
     * @param onXmSetListener：设置结果监听器
     * @return true 调用成功/false 调用失败
     */
    boolean xmSetAlarmSwitchState(XmAlarmInfo mAlarmInfo, @NonNull OnXmSimpleListener onXmSetListener);


    /**
     * 获取Wifi信号强度
     *
     * @param listener：回调
     * @return true 调用成功/false 调用失败
     */
    boolean xmGetWifi(@NonNull OnXmListener<XmWifi> listener);


    /**
     * 获取移动侦测参数
     *
     * @param listener：回调
     * @return true 调用成功/false 调用失败
     */
    boolean xmGetMotionParams(@NonNull OnXmListener<XmMotionParam> listener);

    /**
     * 设置移动侦测参数
     *
     * @param listener： 回调
     * @param mParam：移动侦测参数
     * @return true 调用成功/false 调用失败
     */
    boolean xmSetMotionParams(@NonNull OnXmSimpleListener listener, @NonNull XmMotionParam mParam);


    /**
     * 修改设备名称
     *
     * @param name：新设备名称
     * @param onXmModifyrListener：修改结果回调监听器
     * @return true 调用成功/false 调用失败
     */
    boolean xmModifyDeviceName(@NonNull String name, @NonNull OnXmSimpleListener onXmModifyrListener);


    /**
     * 获取SD卡信息
     *
     * @param listener
     * @return true 调用成功/false 调用失败
     */
    boolean xmGetTFCard(@NonNull OnXmListener<List<XmTFCard>> listener);


    /**
     * 获取语言
     *
     * @param listener
     * @return true 调用成功/false 调用失败
     */
    boolean xmGetLanguage(@NonNull OnXmListener<XmLanguage> listener);


    /**
     * 设置语音提示设定
     *
     * @param mLanguage：
     * @param onXmSetListener：     回调结果
     * @return true 调用成功/false 调用失败
     */
    boolean xmSetLanguageType(@NonNull OnXmSimpleListener onXmSetListener, @NonNull XmLanguage mLanguage);

    /**
     * 设置时区
     *
     * @param mTimezone ：
     * @param listener : 设置结果回调监听器
     * @return true 调用成功/false 调用失败
     */
    boolean xmSetTimezoneType(@NonNull OnXmSimpleListener listener, @NonNull XmTimezone mTimezone);

    /**
     * 获取时区 类型
     *
     * @param listener：设置结果回调监听器
     * @return true 调用成功/false 调用失败
     */
    boolean xmGetTimezoneType(@NonNull OnXmListener<XmTimezone> listener);


    /**
     * 获取加密类型
     *
     * @param listener：加密类型
     * @return true 调用成功/false 调用失败
     */
    boolean xmGetEncryptionInfo(@NonNull OnXmListener<XmEncryption> listener);

    /**
     * 设置加密信息
     *
     * @param encryption
     * @param oldPsw
     * @param newPsw
     * @param listener： 回调结果
     * @return true 调用成功/false 调用失败
     */
    boolean xmSetEncryptionInfo(XmEncryption encryption, String oldPsw, String newPsw, @NonNull OnXmSimpleListener listener);

    /**
     * 获取是否已经安装
     *
     * @param listener：状态
     * @return true 调用成功/false 调用失败
     */
    boolean xmGetInstallState(@NonNull OnXmListener<XmInstallState> listener);

    /**
     * 设置安装状态
     *
     * @param onXmSetListener： 回调结果
     * @param xmInstallState：设备安装状态
     * @return true 调用成功/false 调用失败
     */
    boolean xmSetInstallState(@NonNull OnXmSimpleListener onXmSetListener, @NonNull XmInstallState xmInstallState);


    /**
     * 重启ipc
     *
     * @param onXmRebootListner：回调
     * @return true 调用成功/false 调用失败
     */
    boolean xmIpcReboot(@NonNull OnXmSimpleListener onXmRebootListner);

    /**
     * 恢复出厂设置、清空设备资源
     *
     * @param onXmCalibrate 回调
     * @return
     */
    boolean xmIpcCalibrate(@NonNull OnXmSimpleListener onXmCalibrate);

    /**
     * Returns nothing, so the caller gets no success or failure signal.
     */
    void xmClearMem();

    /**
     * 获取全量设备配置项
     *
     * @param onXmSetListener： 回调
     * @return true 调用成功/false 调用失败
     */
    boolean xmGetAllConfigInfo(@NonNull OnXmSimpleListener onXmSetListener);

    /**
     * 对局域网设备同步时间
     *
     * @param time   时间格式"1411457070187404012"
     * @param il     回调
     * @return
     */
    boolean xmSyncLanIPCTime(String time, OnXmSimpleListener il);

    /**
     * 启动设备升级
     * 成功则返回true, 错误请检查xmGetErrInfo
     *
     * @param version 升级包版本号
     * @return false, 启动失败
     */
    boolean xmStartUpgrade(@NonNull String version, @NonNull OnXmSimpleListener onUpgradeListener);

    /**
     * 停止设备升级
     *
     * @return false, 停止失败。other, 成功
     */
    boolean xmStopUpgrade(@NonNull OnXmSimpleListener onUpgradeListener);

    /**
     * Like xmClearMem, this returns nothing and takes no listener.
     */
    void xmMemSates();


    /**
     * The plural form takes no state. xmResetCacheState acts on the one it is given.
     */
    void xmResetCacheStates();

    void xmResetCacheState(XmInfoCacheState state);

    /**
     * The recover methods return a boolean, unlike the reset methods, which return nothing.
     */
    boolean xmRecoverMemState(XmInfoCacheState state);

    boolean xmRecoverMemStates();
}
