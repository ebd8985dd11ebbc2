/**
 * Stand-in for com.zxing.core.QrUtils (a QR helper bundled with a scanner library, not on Maven Central):
 * getYUV420sp converts a Bitmap to an NV21 (YUV420sp) frame: the luminance plane of width*height bytes,
 * then the interleaved V/U samples of each 2x2 block (BT.601).
 */
package com.zxing.core;

import android.graphics.Bitmap;

public class QrUtils {

    public static byte[] getYUV420sp(int width, int height, Bitmap bitmap) {
        int[] argb = new int[width * height];
        bitmap.getPixels(argb, 0, width, 0, 0, width, height);
        int chromaWidth = (width + 1) / 2;
        int chromaHeight = (height + 1) / 2;
        byte[] yuv = new byte[width * height + chromaWidth * chromaHeight * 2];
        int uvStart = width * height;
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                int c = argb[j * width + i];
                int r = (c >> 16) & 0xff;
                int g = (c >> 8) & 0xff;
                int b = c & 0xff;
                int y = ((66 * r + 129 * g + 25 * b + 128) >> 8) + 16;
                yuv[j * width + i] = (byte) clamp(y);
                if (j % 2 == 0 && i % 2 == 0) {
                    int u = ((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128;
                    int v = ((112 * r - 94 * g - 18 * b + 128) >> 8) + 128;
                    int at = uvStart + (j / 2) * chromaWidth * 2 + (i / 2) * 2;
                    yuv[at] = (byte) clamp(v);
                    yuv[at + 1] = (byte) clamp(u);
                }
            }
        }
        return yuv;
    }

    private static int clamp(int value) {
        return value < 0 ? 0 : (value > 255 ? 255 : value);
    }
}
