/*
 * A StreamDecoder that also reports an integer status.
 */
package com.nordaren.core.view.decoderView;

public interface FrameStatus extends StreamDecoder {
    int getStatus();
}
