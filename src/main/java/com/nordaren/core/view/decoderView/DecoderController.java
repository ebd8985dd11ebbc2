/*
 * View-side decoding interface. MediaDecoderManager gets a slot's codec surface through
 * getCodecInfo and calls setSize when a codec is built or when decoding stops.
 */
package com.nordaren.core.view.decoderView;

import android.graphics.Bitmap;

import com.nordaren.core.view.decoderView.player.PlayerControl;

public interface DecoderController {
    void prepare();

    void setEnabled(boolean b);
    DecodeSurface getCodecInfo(int type);
    boolean setSize(int width, int height);
    void setCallback(PlayerControl callback);
    boolean saveSnapshot(Bitmap snap);
    boolean startRecord(String path);
    boolean writeData(byte[] data);
    void clear();
    void setVisible(boolean visible);
    boolean setPath(String s);
    void setLooping(boolean b);
    void setDebug(boolean b);
}
