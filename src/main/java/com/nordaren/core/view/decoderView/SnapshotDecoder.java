/*
 * A StreamDecoder that turns one stream frame into a Bitmap snapshot.
 */
package com.nordaren.core.view.decoderView;

import android.graphics.Bitmap;

import com.nordaren.core.model.XmSysDataDef;

public interface SnapshotDecoder extends StreamDecoder {
    Bitmap snapshot(XmSysDataDef.XmPlayStreamInfo frame);
}
