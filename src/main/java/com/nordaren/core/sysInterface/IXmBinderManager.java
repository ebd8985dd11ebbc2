package com.nordaren.core.sysInterface;

import android.content.Context;

import com.nordaren.core.model.XmLinkType;

/**
 * Each begin method starts one bind mode. In BinderManagerBase, switching to a different mode runs
 * exitAllWork first. The three-argument beginWork uses MixLink.
 */
public interface IXmBinderManager {
    /**
     * ap模式绑定
     *
     * @param ctx
     * @param path
     * @param ssId
     */
    void beginApWork(Context ctx, String path, String ssId);

    /**
     * 配网搜索绑定
     *
     * @param ctx
     * @param pat
     * @param ssid
     */
    void beginWork(Context ctx, String pat, String ssid);

    /**
     * 设置过滤条件
     *
     * @param filter
     */
    void setDeviceFilter(IDeviceBindFilter filter);

    /**
     * 博云绑定流程
     *
     * @param ctx
     * @param pat
     * @param ssid
     */
    void beginBoYunWork(Context ctx, String pat, String ssid);

    /**
     * 只发送wifi密码
     *
     * @param context
     * @param ssid
     * @param pwd
     */
    void beginJustConfigWifi(Context context, String ssid, String pwd);

    /**
     * 局域网搜索模式绑定
     *
     * @param ctx
     * @param pat
     * @param ssid
     */
    void beginLanWork(Context ctx, String pat, String ssid);


    /**
     * 配网搜索绑定
     *
     * @param ctx
     * @param pat
     * @param ssid
     */
    void beginWork(Context ctx, String pat, String ssid, XmLinkType xmLinkType);

    /**
     * 退出所有工作，包括发送工作与搜索的工作
     */
    void exitAllWork();

    /**
     * 退出捜索的工作
     */
    void exitSearchWork();

    /**
     * 退出发送密码的工作
     */
    void exitSendWork();

    /**
     * Takes no arguments and acts on the work last started. In BinderManagerBase it does nothing
     * before any begin call.
     */
    void pauseWork();

    void continueWork();


    /**
     * 绑定监听注册
     *
     * @param listener
     */
    void setOnBindListener(OnXmBindListener listener);
}
