/*
 * Uploads decoded images into an existing GL texture id and logs any pending GL errors. Every
 * loader ends in loadBitmapTexture, so all of them share its binding and sampling settings. Each
 * method must run on a thread with a current GL context, such as a renderer callback.
 */
package com.nordaren.core.view.decoderView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.Log;

/**
 * 把图片载入 GL 纹理（文件、字节、资源、Bitmap），清空纹理，检查 GL 错误
 */
class GlTextureHelper {
    private static final String TAG = "GlTextureHelper";

    /**
     * glGetError returns and clears one error flag per call, so the loop drains every pending flag
     * and logs each one under the given operation name.
     */
    static void checkGlError(String op) {
        int error;
        while ((error = GLES20.glGetError()) != GLES20.GL_NO_ERROR) {
            Log.e(TAG, op + ": glError " + error);
        }
    }

    static void loadBitmapTexture(int texId, Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texId);
        // Linear filtering without mipmaps, plus clamp-to-edge wrapping, is what GLES 2 requires
        // for a texture whose sides are not powers of two to be usable.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        // Uploads mip level 0, with format and type taken from the bitmap. This redefines the
        // bound texture at the bitmap's size.
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        checkGlError("loadBitmapTexture");
    }

    static void loadPathTexture(Context context, int texId, String path) {
        if (path == null || path.length() == 0) {
            return;
        }
        // A failed decode gives null, which loadBitmapTexture ignores, so the texture keeps its
        // old content. The bitmap is recycled right after the upload because GL has already copied
        // the pixels.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        loadBitmapTexture(texId, bitmap);
        if (bitmap != null) {
            bitmap.recycle();
        }
    }

    static void loadBytesTexture(Context context, int texId, byte[] data) {
        if (data == null) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        loadBitmapTexture(texId, bitmap);
        if (bitmap != null) {
            bitmap.recycle();
        }
    }

    static void loadResourceTexture(Context context, int texId, int drawableId) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), drawableId);
        loadBitmapTexture(texId, bitmap);
        if (bitmap != null) {
            bitmap.recycle();
        }
    }

    /** 把纹理清成 1x1 的透明图 */
    static void clearTexture(int texId) {
        Bitmap empty = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        loadBitmapTexture(texId, empty);
        empty.recycle();
    }
}
