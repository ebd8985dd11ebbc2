package com.nordaren.core.sysInterface;

import com.nordaren.core.model.XmErrInfo;

/**
 * 开始对讲的监听接口
 */
public interface OnXmBeginTalkListener {


    /**
     * 对讲打开成功了
     */
    void onSuc();


    /**
     * 已经在对讲期间,无需再此此进行对讲打开
     */
    void onAlreadyTalking();


    /**
     * IPC设备正在进行对讲
     */
    void onIPCIsTalking();


    /***
     * 录音权限还没有赋予
     *
     */
    void onNoRecordPermission();


    /**
     * 打开对讲发生了错误
     */
    void onOpenTalkErr(XmErrInfo errInfo);
}
