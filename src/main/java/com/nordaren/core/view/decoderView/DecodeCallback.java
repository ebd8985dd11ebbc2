/*
 * Single-method callback that receives a DecoderCallback event.
 */
package com.nordaren.core.view.decoderView;

import com.nordaren.core.view.decoderView.player.DecoderCallback;

public interface DecodeCallback {
    void onEvent(DecoderCallback event);

}
