/*
 * Receives the width and height at which decoding was declared failed.
 */
package com.nordaren.core.view.decoderView;

public interface DecodeFailureListener {
    void onDecodeFailure(int w, int h);
}
