/*
 * Progress lives in progressValue and changes only through updateProgress, which clamps it to
 * 0..max, notifies the listener and redraws. Both the progress setter and touch handling go
 * through it. trackTouch turns each touch point into an angle from the arc start, so the down,
 * every move and the up all set progress. Drawing and hit-testing share radius(), so what the user
 * touches matches what is drawn.
 */
package com.garreto.smart.ui.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * 圆弧拖动条（空调温度）：一段 300° 的圆弧（缺口朝下），按 [progress]/[max] 画出已选部分和拖动圆点，
 * 手指拖动时改变进度并通知 [OnSeekArcChangeListener]。max 默认 100，可在布局里用 android:max 指定。
 * [setTouchInSide] 为 false 时，按在圆弧内侧的触摸不会改变进度。
 */
class SeekArc @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val density = resources.displayMetrics.density
    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = 4 * density
        color = Color.parseColor("#dddddd")
    }
    private val progressPaint = Paint(arcPaint).apply { color = Color.parseColor("#3fa9f5") }
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#3fa9f5") }
    private val thumbRadius = 10 * density
    private val arcRect = RectF()
    private var touchInside = true
    private var listener: OnSeekArcChangeListener? = null

    private var progressValue = 0

    var max: Int = 100
        set(value) {
            // max is kept at least 1 because onDraw and trackTouch scale by it. Lowering max pulls
            // progress down without a listener call.
            field = Math.max(1, value)
            if (progressValue > field) progressValue = field
            invalidate()
        }

    /** 当前进度（0..max）；代码设置时也会通知监听（fromUser = false） */
    var progress: Int
        get() = progressValue
        set(value) = updateProgress(value, false)

    init {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.max))
            // This runs after the property initializers, so it goes through the max setter and its
            // checks.
            max = a.getInt(0, 100)
            a.recycle()
        }
    }

    fun setTouchInSide(touchInside: Boolean) {
        this.touchInside = touchInside
    }

    fun setOnSeekArcChangeListener(listener: OnSeekArcChangeListener?) {
        this.listener = listener
    }

    private fun updateProgress(value: Int, fromUser: Boolean) {
        // Values outside the range are clamped: 150 with max 100 becomes 100. The listener is
        // called even when progress is unchanged.
        val p = Math.max(0, Math.min(max, value))
        progressValue = p
        listener?.onProgressChanged(this, p, fromUser)
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The preferred size is 200 dp square; resolveSize lets exact or at-most parent specs
        // override it.
        val size = (200 * density).toInt()
        val w = resolveSize(size, widthMeasureSpec)
        val h = resolveSize(size, heightMeasureSpec)
        setMeasuredDimension(w, h)
    }

    override fun onDraw(canvas: Canvas) {
        val cx = width / 2f
        val cy = height / 2f
        val r = radius()
        arcRect.set(cx - r, cy - r, cx + r, cy + r)
        canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE, false, arcPaint)
        // Sweep is computed as a float: progress 50 of 100 gives 150 degrees.
        val sweep = SWEEP_ANGLE * progressValue / max
        if (sweep > 0) canvas.drawArc(arcRect, START_ANGLE, sweep, false, progressPaint)
        // Canvas angles run clockwise from 3 o'clock with y pointing down. The arc therefore
        // starts at 120 degrees, lower left, and leaves its gap centered at the bottom. The thumb
        // sits at the end of the sweep.
        val rad = Math.toRadians((START_ANGLE + sweep).toDouble())
        canvas.drawCircle(cx + r * Math.cos(rad).toFloat(), cy + r * Math.sin(rad).toFloat(), thumbRadius, thumbPaint)
    }

    /**
     * Subtracting thumbRadius keeps the thumb inside the view. Only paddingLeft is subtracted, as
     * the padding for every side.
     */
    private fun radius(): Float = Math.min(width, height) / 2f - thumbRadius - paddingLeft

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val dx = event.x - width / 2f
                val dy = event.y - height / 2f
                // With touchInside false, a down closer to the center than the radius minus two
                // thumb radii is refused. Returning false means the rest of that gesture is not
                // delivered here.
                if (!touchInside && Math.hypot(dx.toDouble(), dy.toDouble()) < radius() - thumbRadius * 2) return false
                // Once a drag starts here, parents such as a ScrollView can no longer take it.
                parent?.requestDisallowInterceptTouchEvent(true)
                listener?.onStartTrackingTouch(this)
                trackTouch(event)
            }
            MotionEvent.ACTION_MOVE -> trackTouch(event)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // The up or cancel position is tracked too, and only then may the parent intercept
                // again.
                trackTouch(event)
                listener?.onStopTrackingTouch(this)
                parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        return true
    }

    private fun trackTouch(event: MotionEvent) {
        val dx = (event.x - width / 2f).toDouble()
        val dy = (event.y - height / 2f).toDouble()
        // 从圆弧起点顺时针量角度
        var angle = Math.toDegrees(Math.atan2(dy, dx)) - START_ANGLE
        while (angle < 0) angle += 360.0
        // The gap spans 300 to 360 degrees. At 340 the point is 40 past the end and 20 from the
        // start, so it snaps to 0.
        if (angle > SWEEP_ANGLE) {
            // 落在缺口里：取较近的一端
            angle = if (angle - SWEEP_ANGLE < 360 - angle) SWEEP_ANGLE.toDouble() else 0.0
        }
        // The result is rounded: 240 degrees with max 30 gives 24.
        updateProgress(Math.round(angle / SWEEP_ANGLE * max).toInt(), true)
    }

    interface OnSeekArcChangeListener {
        fun onProgressChanged(seekArc: SeekArc?, progress: Int, fromUser: Boolean)

        fun onStartTrackingTouch(seekArc: SeekArc?)

        fun onStopTrackingTouch(seekArc: SeekArc?)
    }

    companion object {
        private const val START_ANGLE = 120f
        private const val SWEEP_ANGLE = 300f
    }
}
