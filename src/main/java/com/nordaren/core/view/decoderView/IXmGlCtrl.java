/*
 * Lets a caller read and set whether audio decoding is on; the setter returns a boolean.
 */
package com.nordaren.core.view.decoderView;

/**
 * 解码控制：音频解码开关
 */
public interface IXmGlCtrl {
    boolean isAudioDecodeSwtiched();

    boolean setAudioDecodeSwitch(boolean open);
}
