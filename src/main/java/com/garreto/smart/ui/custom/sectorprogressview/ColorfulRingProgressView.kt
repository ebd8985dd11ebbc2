/*
 * onSizeChanged fits the largest centered square inside the padding and insets it by half a stroke
 * into rect. It also builds a sweep gradient around the square's center. onDraw uses rect for both
 * the grey full ring and the colored arc. setPercent only clamps and redraws. The gradient does
 * not depend on percent, so its colors stay fixed around the ring and a larger percent reveals
 * more of them.
 */
package com.garreto.smart.ui.custom.sectorprogressview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View

/**
 * 彩色圆环进度：灰色底环上从 12 点钟方向顺时针画出 percent%（0..100）的渐变色圆弧。
 */
class ColorfulRingProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        View(context, attrs) {
    private val density = resources.displayMetrics.density
    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 8 * density
        color = Color.parseColor("#e6e6e6")
    }
    /**
     * Copies the grey stroke settings and adds round ends; its color is replaced by the shader set
     * in onSizeChanged.
     */
    private val ringPaint = Paint(bgPaint).apply { strokeCap = Paint.Cap.ROUND }
    private val rect = RectF()
    private var percent = 0f

    fun setPercent(percent: Float) {
        // Out-of-range input is clamped: 120 becomes 100 and -5 becomes 0.
        this.percent = Math.max(0f, Math.min(100f, percent))
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = (100 * density).toInt()
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec))
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        val half = bgPaint.strokeWidth / 2
        // Side of the largest square inside the padding: 200x100 px with no padding gives 100.
        val size = Math.min(w - paddingLeft - paddingRight, h - paddingTop - paddingBottom).toFloat()
        // Centers that square within the padding: with the same numbers, left = (200 - 100) / 2 =
        // 50.
        val left = paddingLeft + (w - paddingLeft - paddingRight - size) / 2
        val top = paddingTop + (h - paddingTop - paddingBottom - size) / 2
        // The half-stroke inset keeps the 8 dp stroke inside the square instead of clipped at its
        // edge.
        rect.set(left + half, top + half, left + size - half, top + size - half)
        // The two colors spread once around the full 360 degrees.
        val gradient = SweepGradient(rect.centerX(), rect.centerY(), START_COLOR, END_COLOR)
        // 渐变从 12 点钟方向开始
        gradient.setLocalMatrix(Matrix().apply { setRotate(-90f, rect.centerX(), rect.centerY()) })
        ringPaint.shader = gradient
    }

    override fun onDraw(canvas: Canvas) {
        // rect stays empty until the first onSizeChanged, so nothing is drawn before layout.
        if (rect.width() <= 0) return
        canvas.drawArc(rect, 0f, 360f, false, bgPaint)
        // A percent of 25 gives a 90-degree arc from 12 to 3 o'clock. The round cap adds half a
        // stroke at each end, so even a small percent shows a dot.
        if (percent > 0) canvas.drawArc(rect, -90f, 360f * percent / 100f, false, ringPaint)
    }

    companion object {
        private val START_COLOR = Color.parseColor("#fe751a")
        private val END_COLOR = Color.parseColor("#13f2ea")
    }
}
