/*
 * Callback that receives a JPEG image after it has been decoded into an Android Bitmap.
 */
package com.nordaren.core.sysInterface;

import android.graphics.Bitmap;

public interface OnJpgDecodedListener {
    void onJpgDecoded(Bitmap bitmap);
}
