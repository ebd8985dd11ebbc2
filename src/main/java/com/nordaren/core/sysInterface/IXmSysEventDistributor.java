package com.nordaren.core.sysInterface;

import com.nordaren.core.event.XmSysEvent;

/**
 * 广播消息中心
 */
public interface IXmSysEventDistributor {
    /**
     * C层发生崩溃时的回调
     * 注意:该回调是在native层被触发的,并且发生崩溃后的应用也无法继续运行
     * @param onXmNativeCrashCallback
     * @return true: 设置成功，false：设置失败
     */
    public boolean registerOnNativeCrashListener(XmSysEvent.onXmNativeCrashCallback onXmNativeCrashCallback);

    /**
     * 删除C层崩溃的回调
     * @param onXmNativeCrashCallback
     * @return true: 设置成功，false：设置失败
     */
    public boolean unregisteOnNativeCrashListener(XmSysEvent.onXmNativeCrashCallback onXmNativeCrashCallback);


    /**
     * 注册管理服务器断开连接的通知
     *
     * @param listener
     * @return
     */
    public boolean registerOnMgrDisconnectListener(XmSysEvent.OnXmMgrDisconnectListener listener);

    /**
     * 取消管理服务连接断开的通知注册
     *
     * @param listener
     * @return
     */
    public boolean unregisterOnMgrDisconnectListener(XmSysEvent.OnXmMgrDisconnectListener listener);

    /**
     * 注册SDK维持的与IPC播放中的连接断开的通知
     *
     * @param listener
     * @return
     */
    public boolean registerOnPlayDisconnectListener(XmSysEvent.OnXmPlayDisconnectListener listener);

    /**
     * 取消SDK维持的与IPC播放中的连接断开的通知
     *
     * @param listener
     * @return
     */
    public boolean unregisterOnPlayDisconnectListener(XmSysEvent.OnXmPlayDisconnectListener listener);


    /**
     * 注册登录成功的回调
     *
     * @param onXmLoginListener
     * @return
     */
    public boolean registerOnLoginedListener(XmSysEvent.OnXmLoginListener onXmLoginListener);

    /**
     * 取消登录成功的回调
     *
     * @param onXmLoginListener
     * @return
     */
    public boolean unregisterOnLoginedListener(XmSysEvent.OnXmLoginListener onXmLoginListener);


    /**
     * 注册登出的回调
     *
     * @param onXmLogoutListener
     * @return
     */
    public boolean registerOnLogoutedListener(XmSysEvent.OnXmLogoutListener onXmLogoutListener);

    /**
     * 取消登出的回调
     *
     * @param onXmLogoutListener
     * @return
     */
    public boolean unregisterOnLogoutedListener(XmSysEvent.OnXmLogoutListener onXmLogoutListener);


    /**
     * 注册初始化完成的回调
     *
     * @param onXmInitListener
     * @return
     */
    public boolean registerOnInitedListener(XmSysEvent.OnXmInitListener onXmInitListener);

    /**
     * 取消初始化完成的回调
     *
     * @param onXmInitListener
     * @return
     */
    public boolean unregisterOnInitedListener(XmSysEvent.OnXmInitListener onXmInitListener);


    /**
     * 注册FFmpeg解码失败回调
     *
     * @param OnXmFFmpegDecodeErrListener
     * @return
     */
    public boolean registerOnXmFFmpegDecodeErrListener(XmSysEvent.OnXmFFmpegDecodeErrListener OnXmFFmpegDecodeErrListener);

    /**
     * 注销FFmpeg解码失败回调
     *
     * @param OnXmFFmpegDecodeErrListener
     * @return
     */
    public boolean unregisterOnXmFFmpegDecodeErrListener(XmSysEvent.OnXmFFmpegDecodeErrListener OnXmFFmpegDecodeErrListener);


    /**
     * 注册响应配对码请求的回调
     *
     * @param onXmInviteListener
     * @return
     */
    public boolean registerOnInviteListener(XmSysEvent.OnXmInviteListener onXmInviteListener);

    /**
     * 取消响应配对码请求的回调
     *
     * @param onXmInviteListener
     * @return
     */
    public boolean unregisterOnInviteListener(XmSysEvent.OnXmInviteListener onXmInviteListener);


    /**
     * 注册配对码回应完成的回调
     *
     * @param onXmInviteUpAckListener
     * @return
     */
    public boolean registerOnInviteUpAckListener(XmSysEvent.OnXmInviteUpAckListener onXmInviteUpAckListener);

    /**
     * 取消配对码回应完成的回调
     *
     * @param onXmInviteUpAckListener
     * @return
     */
    public boolean unregisterOnInviteUpAckListener(XmSysEvent.OnXmInviteUpAckListener onXmInviteUpAckListener);


    /**
     * 注册告警回调
     *
     * @param onXmDevAlarmListener
     * @return
     */
    public boolean registerOnAlarmListener(XmSysEvent.OnXmDevAlarmListener onXmDevAlarmListener);

    /**
     * 取消告警回调
     *
     * @param onXmDevAlarmListener
     * @return
     */
    public boolean unregisterOnAlarmListener(XmSysEvent.OnXmDevAlarmListener onXmDevAlarmListener);


    /**
     * 告警回复回调
     *
     * @param onXmAlarmDownAckListener
     * @return
     */
    public boolean registerOnAlarmDownListener(XmSysEvent.OnXmAlarmDownAckListener onXmAlarmDownAckListener);

    /**
     * 告警回复回调
     *
     * @param onXmAlarmDownAckListener
     * @return
     */
    public boolean unregisterOnAlarmDownListener(XmSysEvent.OnXmAlarmDownAckListener onXmAlarmDownAckListener);


    /**
     * 注册通知配对码失效的回调
     *
     * @param onXmPswModifyedListener
     * @return
     */
    public boolean registerOnPswModifyListener(XmSysEvent.OnXmPswModifyedListener onXmPswModifyedListener);

    /**
     * 注销通知配对码失效的回调
     *
     * @param onXmPswModifyedListener
     * @return
     */
    public boolean unregisterOnPswModifyListener(XmSysEvent.OnXmPswModifyedListener onXmPswModifyedListener);


    /**
     * 注册账户注册结果的回调
     *
     * @param onXmAccountRegisteredListener
     * @return
     */
    public boolean registerOnAccountRegisteredListener(XmSysEvent.OnXmAccountRegisteredListener onXmAccountRegisteredListener);

    /**
     * 注销账户注册结果的回调
     *
     * @param onXmAccountRegisteredListener
     * @return
     */
    public boolean unregisterOnAccountRegisteredListener(XmSysEvent.OnXmAccountRegisteredListener onXmAccountRegisteredListener);


    /**
     * 注册本地添加设备成功的回调
     * @param onXmDevAddListener
     * @return
     */
    public boolean registerOnDevAddListener(XmSysEvent.OnXmDevAddListener onXmDevAddListener);

    /**
     * 注销本地添加设备成功的回调
     * @param onXmDevAddListener
     * @return
     */
    public boolean unregisterOnDevAddListener(XmSysEvent.OnXmDevAddListener onXmDevAddListener);


    /**
     * 注册本地删除设备成功的回调
     * @param onXmDevDeleteListener
     * @return
     */
    public boolean registerOnDevDeleteListener(XmSysEvent.OnXmDevDeleteListener onXmDevDeleteListener);

    /**
     * 注销本地删除设备成功的回调
     * @param onXmDevDeleteListener
     * @return
     */
    public boolean unregisterOnDevDeleteListener(XmSysEvent.OnXmDevDeleteListener onXmDevDeleteListener);


    /**
     * 注册本地重命名设备成功的回调
     * @param onXmDevRenameListener
     * @return
     */
    public boolean registerOnDevRenameListener(XmSysEvent.OnXmDevRenameListener onXmDevRenameListener);

    /**
     * 注销本地重命名设备成功的回调
     * @param onXmDevRenameListener
     * @return
     */
    public boolean unregisterOnDevRenameListener(XmSysEvent.OnXmDevRenameListener onXmDevRenameListener);

    /**
     * 注册设备在线状态变化的回调
     * @param onXmDevOnlineStateChangeListener
     * @return
     */
    public boolean registerOnDevOnlineStateListener(XmSysEvent.OnXmDevOnlineStateChangeListener onXmDevOnlineStateChangeListener);

    /**
     * 注销设备在线状态变化的回调
     * @param onXmDevOnlineStateChangeListener
     * @return
     */
    public boolean unregisterOnDevOnlineStateListener(XmSysEvent.OnXmDevOnlineStateChangeListener onXmDevOnlineStateChangeListener);


    /**
     * 注册回复命令通过wan模式的回调
     * @param onRealPlayWanToLanListener
     * @return
     */
    public boolean registerOnRealPlayWanToLanListener(XmSysEvent.OnXmRealplayWanToLan onRealPlayWanToLanListener);

    /**
     * 注销回复命令通过wan模式的回调
     * @param onRealPlayWanToLanListener
     * @return
     */
    public boolean unregisterRealPlayWanToLanListener(XmSysEvent.OnXmRealplayWanToLan onRealPlayWanToLanListener);
    /**
     * 注册回放播放完成的回调
     * @param onXmPlaybackComplete
     * @return
     */
    public boolean registerOnPlaybackCompleteListener(XmSysEvent.OnXmPlaybackComplete onXmPlaybackComplete);

    /**
     * 注销回放播放完成的回调
     * @param onXmPlaybackComplete
     * @return
     */
    public boolean unregisterOnPlaybackCompleteListener(XmSysEvent.OnXmPlaybackComplete onXmPlaybackComplete);
    /**
     * SDK的Log回调
     * @param OnSDKLogListener
     * @return
     */
    public boolean registerOnDebugListener(XmSysEvent.OnXmDebugListener OnSDKLogListener);

    /**
     * 注销SDK的Log回调
     * @param OnSDKLogListener
     * @return
     */
    public boolean unregisterOnDebugListener(XmSysEvent.OnXmDebugListener OnSDKLogListener);

}
