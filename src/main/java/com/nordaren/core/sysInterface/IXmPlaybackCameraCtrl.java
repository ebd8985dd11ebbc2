/*
 * Playback control that joins the capture, play, record, stream and intercept interfaces. It adds
 * starting playback of a remote file on a channel at a given progress, with a result callback, and
 * a listener for the playback cache position.
 */
package com.nordaren.core.sysInterface;

import com.nordaren.core.model.XmRemoteFile;
import com.nordaren.core.model.XmSysDataDef;
import com.nordaren.core.view.decoderView.IXmGlView;

public interface IXmPlaybackCameraCtrl extends INordaRenCaptureCtrl, INordaRenCtrl, INordaRenRecordCtrl,
        INordaRenStreamCalculator, IXmIntercepter {
    /**
     * 开启回放
     * z注意 此方法可能长时间阻塞，可在子线程调用
     *
     * @param callback
     * @return false, 出错。
     */
    boolean xmStartPlayback(IXmGlView glView, final int channelId, final XmRemoteFile playbackFile, int progress, OnXmListener<Integer> callback);


    void xmSetPlaybackCachePosListener(XmSysDataDef.XmPlaybackPosCallback mPlaybackPosCallback);
}
