/*
 * A Glide `BitmapTransformation` that draws the source image through a shader into a rounded
 * rectangle the same size as the source. The radius is converted from dp to pixels once, in the
 * constructor, and that pixel value is also part of the cache id.
 */
package com.garreto.smart.ui.custom

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

/**
 * Glide 圆角变换：把图片裁成圆角半径为 [radiusDp] dp 的圆角矩形（半径足够大时即为圆形/胶囊形）。
 */
class GlideRoundTransform(context: Context, radiusDp: Int) : BitmapTransformation(context) {
    private val radius: Float = context.resources.displayMetrics.density * radiusDp

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // Takes a bitmap of the source's size from Glide's pool, or creates one when the pool has
        // none. The output therefore keeps the source size, not `outWidth`/`outHeight`.
        val result = pool.get(toTransform.width, toTransform.height, Bitmap.Config.ARGB_8888)
                ?: Bitmap.createBitmap(toTransform.width, toTransform.height, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        // `CLAMP` with a rect equal to the bitmap maps source pixels 1:1, and the rounded corners
        // are cut by anti-aliased drawing.
        paint.shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val rect = RectF(0f, 0f, toTransform.width.toFloat(), toTransform.height.toFloat())
        Canvas(result).drawRoundRect(rect, radius, radius, paint)
        return result
    }

    /**
     * The rounded pixel radius is part of the cache key, so different radii are cached apart.
     * Example: 8 dp at density 2 appends 16.
     */
    override fun getId(): String = javaClass.name + Math.round(radius)
}
