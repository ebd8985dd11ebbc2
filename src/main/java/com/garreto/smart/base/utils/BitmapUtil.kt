/*
 * Converts drawables and bitmaps between forms and reads or writes them as image files.
 * drawableToBitmap rasterizes any drawable, bitmapToByte and saveBitmap encode PNG, and
 * getSmallBitmap decodes a file at a reduced power-of-two sample size. The methods share no state
 * and can be called in any order.
 */
package com.garreto.smart.base.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

/**
 * 图片转换与保存
 */
object BitmapUtil {

    @JvmStatic
    fun drawableToBitmap(drawable: Drawable): Bitmap {
        // A bitmap-backed drawable hands back its own bitmap directly, with no drawing step.
        if (drawable is BitmapDrawable && drawable.bitmap != null) {
            return drawable.bitmap
        }
        // A drawable with no intrinsic size, such as a color, reports a non-positive value. Using
        // 1 px keeps createBitmap from failing on a zero or negative size.
        val width = if (drawable.intrinsicWidth > 0) drawable.intrinsicWidth else 1
        val height = if (drawable.intrinsicHeight > 0) drawable.intrinsicHeight else 1
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // The drawable keeps these bounds after the call.
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)
        return bitmap
    }

    @JvmStatic
    fun bitmapToByte(bitmap: Bitmap?): ByteArray {
        val out = ByteArrayOutputStream()
        // A null bitmap writes nothing, so the result is an empty array rather than an error.
        bitmap?.compress(Bitmap.CompressFormat.PNG, 100, out)
        return out.toByteArray()
    }

    @JvmStatic
    fun saveBitmap(bitmap: Bitmap?, path: String): Boolean = saveBitmap(bitmap, File(path))

    /** 以 PNG 保存，目录不存在时创建 */
    @JvmStatic
    fun saveBitmap(bitmap: Bitmap?, file: File): Boolean {
        if (bitmap == null) {
            return false
        }
        // Missing parent folders are created first. For a bare file name, parentFile is null and
        // nothing is created.
        file.parentFile?.mkdirs()
        return try {
            // Returns compress's own result. use closes the stream even if compress throws, and
            // any exception ends as false.
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /** 按目标尺寸缩小采样读取图片 */
    @JvmStatic
    fun getSmallBitmap(path: String, reqWidth: Int, reqHeight: Int): Bitmap {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
        // loaded.
        BitmapFactory.decodeFile(path, options)
        var sampleSize = 1
        // Doubles the sample while the halved image still covers both requested sides. For a
        // 4000x3000 file and a 1000x700 request: 2000x1500 and 1000x750 pass, 500x375 fails, so
        // sampleSize is 4 and the result is 1000x750.
        while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2
        }
        options.inSampleSize = sampleSize
        options.inJustDecodeBounds = false
        // If decoding fails, a 1x1 empty bitmap is returned so the result is never null.
        return BitmapFactory.decodeFile(path, options)
            ?: Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
    }
}
