package com.nordaren.core.sysInterface;

import com.nordaren.core.model.XmDevice;
import com.nordaren.core.model.XmErrInfo;

/**
 * 绑定监听
 */
public interface OnXmBindListener {

    /**
     * 添加成功
     *
     * @param xmDevice
     */
    void addedSuccess(XmDevice xmDevice);

    /**
     * 重复绑定
     *
     * @param devId
     */
    void addedBySelf(String devId, String accountId);

    /**
     * 重复绑定
     *
     * @param devId
     */
    void addedByOther(String devId, String accountId);

    /**
     * 糟糕的出错
     *
     * @param devId
     */
    void addErr(String devId, XmErrInfo xmErrInfo);


    /**
     * 无法连接到服务器(通用管理服务器，设备管理服务器)
     */
    void onDevConnectMgrErr(String devId);
}
