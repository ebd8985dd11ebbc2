package com.nordaren.core.sysInterface;

import android.graphics.Bitmap;

import com.nordaren.core.model.XmErrInfo;
import com.nordaren.core.model.XmSecurityEvent;

/**
 * 云台监听
 */
public interface OnPTZProcessListener {


    /**
     * 捕获到一张RealPTZPic画面的大图, 这边是一张原图(如果有静默降低画面的情况下,图片就是低画质图)
     *
     * @param curPicture
     * @param curPictureData
     */
    void onGetPTZSubPicture(Bitmap curPicture, byte[] curPictureData);

    /**
     * 获取到当前的位置,0~100之间的整数值, 如果没有数据,就返回-1
     * @param curProgress
     */
    void onGetPTZPos(int curProgress);


    /**
     * pic获取完了一次大图合拼完成,返回图片路径
     */
    void onUnionOver(String imgPath);


    /**
     * 获取缩略图成功
     */
    void onPictureFetchOver();

    /**
     * ptz播放的错误
     * @param xmErrInfo
     */
    void onPTZError(XmErrInfo xmErrInfo);


    /**
     * SD卡录像提示
     * @param securityEvent
     */
    void onSecurityEventCb(XmSecurityEvent securityEvent);

}
