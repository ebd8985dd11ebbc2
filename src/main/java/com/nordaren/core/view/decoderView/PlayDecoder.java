/*
 * Combines pausing and frame decoding with readiness and a decode on/off switch.
 */
package com.nordaren.core.view.decoderView;

public interface PlayDecoder extends PausableDecoder, StreamDecoder {
    boolean isReady();

    boolean isDecodeSwitchOn();

    void setDecodeSwitch(boolean on);
}
