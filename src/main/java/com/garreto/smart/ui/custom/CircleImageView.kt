/*
 * Draws the view's drawable as a circle. onDraw turns the drawable into a bitmap once and caches
 * it. It then scales the bitmap to cover the padded area, centers it, and paints the largest
 * centered circle through a BitmapShader. Each of the three image setters clears the cache so the
 * next draw rebuilds it.
 */
package com.garreto.smart.ui.custom

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.widget.ImageView

/**
 * 圆形头像：把图片按 centerCrop 缩放后裁成视图内最大的圆来画。
 */
class CircleImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        ImageView(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val shaderMatrix = Matrix()
    /**
     * Cached bitmap for the current drawable; null means it is rebuilt on the next draw.
     */
    private var bitmap: Bitmap? = null

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        bitmap = null
        invalidate()
    }

    override fun setImageResource(resId: Int) {
        super.setImageResource(resId)
        bitmap = null
        invalidate()
    }

    override fun setImageURI(uri: Uri?) {
        super.setImageURI(uri)
        bitmap = null
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val d = drawable ?: return
        val w = width - paddingLeft - paddingRight
        val h = height - paddingTop - paddingBottom
        if (w <= 0 || h <= 0) return
        val bmp = bitmap ?: toBitmap(d, w, h)?.also { bitmap = it } ?: return
        // Takes the larger ratio so the image covers both sides. A 200x100 bitmap in a 100x100
        // area gives max(0.5, 1) = 1, so its 200 px width overflows and is cropped.
        val scale = Math.max(w.toFloat() / bmp.width, h.toFloat() / bmp.height)
        shaderMatrix.setScale(scale, scale)
        // Centers the scaled image. In that example the x offset is paddingLeft + (100 - 200) / 2,
        // which is paddingLeft - 50.
        shaderMatrix.postTranslate(paddingLeft + (w - bmp.width * scale) / 2, paddingTop + (h - bmp.height * scale) / 2)
        // A new shader is built on each draw because the cached bitmap may have changed since the
        // last one.
        val shader = BitmapShader(bmp, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        shader.setLocalMatrix(shaderMatrix)
        paint.shader = shader
        // The radius is half the shorter side, so in a non-square area the circle touches only the
        // short sides.
        canvas.drawCircle(paddingLeft + w / 2f, paddingTop + h / 2f, Math.min(w, h) / 2f, paint)
    }

    private fun toBitmap(d: Drawable, w: Int, h: Int): Bitmap? {
        if (d is BitmapDrawable && d.bitmap != null) return d.bitmap
        // A drawable without intrinsic size, such as a color, is rendered at the view's padded
        // size.
        val bw = if (d.intrinsicWidth > 0) d.intrinsicWidth else w
        val bh = if (d.intrinsicHeight > 0) d.intrinsicHeight else h
        val bmp = Bitmap.createBitmap(bw, bh, Bitmap.Config.ARGB_8888)
        val c = Canvas(bmp)
        // The bounds are saved and restored because ImageView uses the same drawable and its
        // layout of it must stay unchanged.
        val old = d.copyBounds()
        d.setBounds(0, 0, bw, bh)
        d.draw(c)
        d.bounds = old
        return bmp
    }
}
