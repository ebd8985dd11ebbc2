package com.nordaren.core.sysInterface;

import com.nordaren.core.model.XmStreamMode;
import com.nordaren.core.view.decoderView.IXmGlView;

/**
 * Same base interfaces as IXmPlaybackCameraCtrl, plus stream mode switching. getStreamMode returns
 * the mode directly, while xmSwitchStream reports through a callback.
 */
public interface IXmRealplayCameraCtrl extends INordaRenCaptureCtrl, INordaRenCtrl, INordaRenRecordCtrl,
        INordaRenStreamCalculator, IXmIntercepter {


    void registerOnStreamModeChangeListener(OnStreamModeChangeListener listener);
    void unregisterOnStreamModeChangeListener(OnStreamModeChangeListener listener);

    XmStreamMode getStreamMode();




    /**
     * 切换流类型
     * z注意 此方法可能长时间阻塞，可在子线程调用
     *
     * @param mode
     * @return false, 出错。
     */
    boolean xmSwitchStream(XmStreamMode mode, OnXmSimpleListener callback);

    /**
     * 开始播放 注意 当播放异常(如4404 4408)需要重新调用该方法
     * z注意 此方法可能长时间阻塞，可在子线程调用
     *
     * @param glView
     * @param id
     * @param callback：状态通知
     * @return false, 出错。
     */
    boolean xmStart(IXmGlView glView, int id, OnXmStartResultListener callback);

    /**
     * 对指定的设备执行截图操作
     * z注意此方法可能长时间阻塞，可在子线程调用
     *
     * @param ssid
     * @param fileName
     * @param callback
     * @return true, 成功。false, 失败,
     */
    boolean xmThumbnail(String ssid, String upload, String fileName, OnXmListener<String> callback);
}
