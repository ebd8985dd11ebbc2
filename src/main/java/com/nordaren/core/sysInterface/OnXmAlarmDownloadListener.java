package com.nordaren.core.sysInterface;

import com.nordaren.core.model.XmErrInfo;

/**
 * 警报图片下载监听器
 */
public interface OnXmAlarmDownloadListener {


    /**
     * 下载成功
     */
    void onSuccess();


    /**
     * SD卡上找不到这张图片
     */
    void onTfCardNotExist();


    /**
     * 网络上找不到这张图片,
     */
    void onPicNotExist();


    /**
     * 出现了未预见的错误
     *
     * @param err
     */
    void onErr(XmErrInfo err);

}
