/*
 * Draws expanding, fading rings centred in the layout, driven by a repeating 0-to-1 animator that
 * stores its value in phase and redraws the view. startRippleAnimation creates the animator once
 * and reuses it after that. stopRippleAnimation ends the animator and hides the rings.
 * clearAnimator discards the animator, so the next start builds a fresh one. onDraw paints only
 * while isRippleAnimationRunning is true.
 */
package com.garreto.smart.ui.custom

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.RelativeLayout

/**
 * 水波纹背景（添加设备时的扫描动画）：[startRippleAnimation] 后从中心不断向外扩散几圈渐隐的圆，
 * [stopRippleAnimation] 停止，[clearAnimator] 释放动画（界面销毁时）。
 */
class RippleBackground @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        RelativeLayout(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#3fa9f5") }
    private var animator: ValueAnimator? = null
    private var phase = 0f

    /** 动画是否正在播放 */
    var isRippleAnimationRunning = false
        private set

    init {
        // ViewGroups skip onDraw by default, so without this the rings would never be painted.
        setWillNotDraw(false)
    }

    fun startRippleAnimation() {
        if (isRippleAnimationRunning) return
        val a = animator ?: ValueAnimator.ofFloat(0f, 1f).apply {
            duration = DURATION
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener {
                phase = it.animatedValue as Float
                invalidate()
            }
        }
        animator = a
        a.start()
        isRippleAnimationRunning = true
    }

    fun stopRippleAnimation() {
        if (!isRippleAnimationRunning) return
        // end() jumps to the final value but keeps the animator, so the next start reuses it.
        animator?.end()
        isRippleAnimationRunning = false
        invalidate()
    }

    fun clearAnimator() {
        // Removing the listeners first leaves the discarded animator with no reference back to
        // this view.
        animator?.removeAllUpdateListeners()
        animator?.cancel()
        animator = null
        isRippleAnimationRunning = false
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!isRippleAnimationRunning) return
        val maxRadius = Math.min(width, height) / 2f
        for (i in 0 until RIPPLE_COUNT) {
            // Each ring is offset by 1/RIPPLE_COUNT and wraps at 1. With phase 0.5 the rings sit
            // at f = 0.5, 0.833 and 0.167 of maxRadius, with alpha 80, 26 and 133.
            val f = (phase + i.toFloat() / RIPPLE_COUNT) % 1f
            paint.alpha = ((1 - f) * 160).toInt()
            canvas.drawCircle(width / 2f, height / 2f, maxRadius * f, paint)
        }
    }

    companion object {
        private const val RIPPLE_COUNT = 3
        private const val DURATION = 3000L
    }
}
