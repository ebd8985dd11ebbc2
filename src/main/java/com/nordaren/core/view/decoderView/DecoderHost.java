/*
 * Supplies a DecoderController and accepts a state listener paired with an extra object.
 */
package com.nordaren.core.view.decoderView;

public interface DecoderHost {
    void setListener(DecodeStateListener listener, Object extra);

    DecoderController getController();

}
