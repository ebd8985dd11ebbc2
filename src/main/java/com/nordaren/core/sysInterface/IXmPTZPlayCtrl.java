package com.nordaren.core.sysInterface;

import com.nordaren.core.model.XmPtzMode;
import com.nordaren.core.view.decoderView.IXmGlView;

/**
 * startPTZ takes an int id and an ssid, but stopPTZ takes only a callback, so stopping is not tied
 * to an id. The security password and owner account methods are on the same object through
 * IXmSecurityPlayCtrl.
 */
public interface IXmPTZPlayCtrl extends IXmSecurityPlayCtrl {
    /**
     * 开启PTZ图像获取的线程
     *
     * @param xmGlView
     * @param ssid：操作设备
     * @return true/false
     */
    boolean playUnionPicture(IXmGlView xmGlView,String ssid);




    void registerOnPTZProcessListener(OnPTZProcessListener onPTZProcessListener);

    /**
     * 解注册监听器
     *
     * @param onPTZProcessListener
     */
    void unregisterOnPTZProcessListener(OnPTZProcessListener onPTZProcessListener);

    /**
     * 开始全景播放
     *
     * @param id
     * @param ssid
     * @param mXmPtzMode
     * @param blankFiller  是否需要设备白边填充
     * @return
     */
    boolean startPTZ(int id, String ssid, XmPtzMode mXmPtzMode,boolean blankFiller);

    /**
     * 停止全景播放
     *
     * @param callback：回调
     * @return
     */
    boolean stopPTZ(OnXmSimpleListener callback);

    /**
     * 设置全景大图的存储路径
     *
     * @param path
     */
    void setPtzSubPicSavePath(String path);

    /**
     * 出现错误的时候要求继续
     */
    boolean contineAtLastErrorStep();

    /**
     * 全景图是否正在播放
     */
    boolean isPTZPlaying();
}
