/*
 * Reads a picture file's size without decoding its pixels. It then either decodes the picture
 * shrunk by a power-of-two factor or reports its height-to-width ratio, and it writes bitmaps as
 * JPEG at quality 90. Read failures show up as null or -1; write failures are only printed.
 */
package com.nordaren.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;

/**
 * 抓拍图片的读写：按目标尺寸缩小解码、读宽高比、存为 JPEG
 */
public class FrameDecoder {

    public static Bitmap decodeBitmap(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // An unknown size (unreadable file) or a non-positive target keeps factor 1, a full-size
        // decode that may return null.
        if (options.outWidth > 0 && options.outHeight > 0 && width > 0 && height > 0) {
            // Doubles the factor while halving once more still leaves both sides at or above the
            // target. For 4000x3000 with target 1000x700, factor 2 gives 2000x1500 and factor 4
            // gives 1000x750, but factor 8 would give 500 wide, so 4 is used.
            while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
                sample *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /** 图片的高宽比，读不到时返回 -1 */
    public static float readRotation(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return -1;
        }
        return (float) options.outHeight / (float) options.outWidth;
    }

    public static void saveBitmap(Bitmap bitmap, String path) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            // The stream is closed in finally, even when compress throws.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    // ignore
                }
            }
        }
    }
}
