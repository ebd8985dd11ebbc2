package com.nordaren.core.sysInterface;

import com.nordaren.core.model.XmAudioStream;
import com.nordaren.core.model.XmJpgStream;
import com.nordaren.core.model.XmVedioStream;

/**
 * One object answers all four methods for video, JPEG and audio streams. Any state it keeps is
 * therefore shared across those stream types and across every intercept call.
 */
public interface OnInterceptStream {

    /**
     * 是否打开了音频捕获
     *
     * @return
     */
    public boolean isAudioReady();

    /**
     * 需要disp的视频流, 返回true,就需要在dispatch前把视频应该在交付的数据给取消掉  一般不需要改变视频bytes数据, 就返回 false
     * @param xmVedioStream
     * @return
     */
    public boolean onInterceptVedioStream(XmVedioStream xmVedioStream);


    /**
     * 需要disp的图片流, 返回true,就需要在dispatch前把图片应该在交付的数据给取消掉  一般不需要改变图片bytes数据, 就返回 false
     * @param xmJpgStream
     * @return
     */
    public boolean onInterceptJpgStream(XmJpgStream xmJpgStream);



    /**
     * 需要接收的音频数据, 返回true,就需要在dispatch前把音频应该在交付的数据给取消掉  一般不需要改变音频bytes数据, 就返回 false
     * @param xmAudioStream 这里是中转站传来的数据
     * @return
     */
    public boolean onInterceptAudioStream(XmAudioStream xmAudioStream);

}
