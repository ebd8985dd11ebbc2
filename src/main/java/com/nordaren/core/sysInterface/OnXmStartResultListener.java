package com.nordaren.core.sysInterface;

import com.nordaren.core.model.XmErrInfo;

/**
 * 开始的监听器
 */
public interface OnXmStartResultListener {


    /**
     * 启动成功
     *
     * @param needReConnect 记网络的播放需要先连接设备,这种情况需要再次调用start,一直到出现异常或者真正的开始播放
     *                      在非wifi环境下,必须自己弹出框提醒用户网络变化可能导致播放失败,用户同意后,才再次调用start
     */
    public void onStartSuc(boolean needReConnect, int playType, int canPlayType);


    /**
     * @param xmErrInfo 对开始后所获得的异常的解析
     */
    public void onStartErr(XmErrInfo xmErrInfo);
}
