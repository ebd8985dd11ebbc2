/*
 * Notified when decoding starts, stops or fails, each with an Object argument.
 */
package com.nordaren.core.view.decoderView;

public interface DecodeStateListener {

    void onDecodeStart(Object extra);

    void onDecodeStop(Object extra);

    void onDecodeError(Object extra);

}
