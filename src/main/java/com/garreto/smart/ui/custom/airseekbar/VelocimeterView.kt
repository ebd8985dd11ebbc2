/*
 * value is the target reading, clamped to 0..max, and shown is what is drawn. setValue either sets
 * shown at once or animates it from its current figure over 300 ms, cancelling any animation still
 * running. onDraw derives the filled arc and the needle angle from shown alone. The dial is a
 * circle on the smaller side, with one stroke width kept free inside the view.
 */
package com.garreto.smart.ui.custom.airseekbar

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * 速度表样式的仪表盘：一段 270° 的刻度弧，按 value/max 画出已到达的部分和一根指针。
 * [setValue] 设置数值（可带动画）；max 默认 100，可在布局里用 android:max 指定。
 */
class VelocimeterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val density = resources.displayMetrics.density
    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 8 * density
        color = Color.parseColor("#e0e0e0")
    }
    private val valuePaint = Paint(bgPaint).apply { color = Color.parseColor("#3fa9f5") }
    private val tickPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = density
        color = Color.parseColor("#999999")
    }
    private val needlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = 3 * density
        strokeCap = Paint.Cap.ROUND
        color = Color.parseColor("#ff6f43")
    }
    private val rect = RectF()
    private var animator: ValueAnimator? = null
    /**
     * The drawn value is a float so animation frames can land between integers.
     */
    private var shown = 0f

    /**
     * max is read only from the layout, and setValue clamps against it.
     */
    private var max = 100
    private var value = 0

    init {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.max))
            // max is kept at least 1 because onDraw divides by it.
            max = Math.max(1, a.getInt(0, 100))
            a.recycle()
        }
    }

    fun setValue(value: Int, animate: Boolean) {
        this.value = Math.max(0, Math.min(max, value))
        // A running animation is stopped so its updates cannot override the new value. With
        // animate false, shown jumps straight to value.
        animator?.cancel()
        if (animate) {
            // The animation starts from shown, not from the old value, so an interrupted move
            // continues from where the needle is.
            animator = ValueAnimator.ofFloat(shown, this.value.toFloat()).apply {
                duration = 300
                addUpdateListener {
                    shown = it.animatedValue as Float
                    invalidate()
                }
                start()
            }
        } else {
            shown = this.value.toFloat()
            invalidate()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = (160 * density).toInt()
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val cx = width / 2f
        val cy = height / 2f
        // One full stroke width is left as a margin. A 160 dp view at density 2 is 320 px, which
        // gives 160 - 16 = 144 px.
        val r = Math.min(width, height) / 2f - bgPaint.strokeWidth
        if (r <= 0) return
        rect.set(cx - r, cy - r, cx + r, cy + r)
        canvas.drawArc(rect, START_ANGLE, SWEEP_ANGLE, false, bgPaint)
        // shown 50 of 100 gives 135 of the 270 degrees.
        val sweep = SWEEP_ANGLE * shown / max
        if (sweep > 0) canvas.drawArc(rect, START_ANGLE, sweep, false, valuePaint)
        // 刻度
        for (i in 0..TICKS) {
            // TICKS = 10 gives eleven ticks, 27 degrees apart from 135 through 405, with both ends
            // included.
            val rad = Math.toRadians((START_ANGLE + SWEEP_ANGLE * i / TICKS).toDouble())
            val cos = Math.cos(rad).toFloat()
            val sin = Math.sin(rad).toFloat()
            // Ticks run from one to one and a half stroke widths inside r. The arc stroke only
            // reaches half a stroke in, so the ticks sit just inside the band.
            val inner = r - bgPaint.strokeWidth * 1.5f
            val outer = r - bgPaint.strokeWidth
            canvas.drawLine(cx + inner * cos, cy + inner * sin, cx + outer * cos, cy + outer * sin, tickPaint)
        }
        // 指针
        val rad = Math.toRadians((START_ANGLE + sweep).toDouble())
        // The needle reaches 70% of the radius, for example 100.8 px when the radius is 144 px.
        val len = r * 0.7f
        canvas.drawLine(cx, cy, cx + len * Math.cos(rad).toFloat(), cy + len * Math.sin(rad).toFloat(), needlePaint)
        canvas.drawCircle(cx, cy, 4 * density, needlePaint)
    }

    companion object {
        private const val START_ANGLE = 135f
        private const val SWEEP_ANGLE = 270f
        private const val TICKS = 10
    }
}
