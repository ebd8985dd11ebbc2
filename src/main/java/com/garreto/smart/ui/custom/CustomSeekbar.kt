/*
 * The `titles` list sets the number of evenly spaced nodes. `progress` is the selected index, and
 * `thumbX` is a raw finger x that overrides the node position while dragging. Down and move events
 * only move the thumb. Up snaps to the nearest node, and that index is written to `progress` and
 * passed to the listener. Setting `progress` always clamps it against the current `titles` and
 * clears `thumbX`, so call `initData` before `progress` if the value should survive.
 */
package com.garreto.smart.ui.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * 分档拖动条（如风速“自动/低/中/高”）：一条横线上均匀分布 [initData] 给出的各档节点，节点下方写档位名，
 * 圆形滑块停在当前档；手指拖动/点击后滑块吸附到最近的档，并通过 [ResponseOnTouch] 通知档位序号。
 */
class CustomSeekbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val density = resources.displayMetrics.density
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = 2 * density
        color = Color.parseColor("#dddddd")
    }
    private val activePaint = Paint(linePaint).apply { color = Color.parseColor("#3fa9f5") }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = 12 * density
        textAlign = Paint.Align.CENTER
        color = Color.parseColor("#666666")
    }
    private val thumbRadius = 10 * density
    private val nodeRadius = 4 * density
    private val titles = ArrayList<String>()
    var progress = 0
        set(value) {
            // Example: with 3 titles, 5 becomes 2. With no titles, min(value, -1) then max(0, …)
            // gives 0.
            field = Math.max(0, Math.min(value, titles.size - 1))
            // -1 means "no drag in progress": `onDraw` then places the thumb on the node of
            // `progress`.
            thumbX = -1f
            invalidate()
        }
    private var thumbX = -1f
    private var responseOnTouch: ResponseOnTouch? = null

    fun initData(titles: List<String>) {
        this.titles.clear()
        this.titles.addAll(titles)
        // Assigning the value to itself re-clamps it to the new list; for example, progress 3 with
        // 2 new titles becomes 1.
        progress = progress
        requestLayout()
        invalidate()
    }

    fun setResponseOnTouch(responseOnTouch: ResponseOnTouch?) {
        this.responseOnTouch = responseOnTouch
    }

    private fun left(): Float = paddingLeft + thumbRadius

    private fun right(): Float = width - paddingRight - thumbRadius

    /**
     * Example: left 30, right 330 and 4 titles put nodes at 30, 130, 230 and 330. A single title
     * sits at left, which also avoids dividing by zero.
     */
    private fun nodeX(index: Int): Float =
            if (titles.size <= 1) left() else left() + (right() - left()) * index / (titles.size - 1)

    private fun lineY(): Float = paddingTop + thumbRadius

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Height is the thumb diameter, an 8 dp gap and 1.5 text heights, plus vertical padding;
        // width is left to the parent.
        val h = (paddingTop + thumbRadius * 2 + 8 * density + textPaint.textSize * 1.5f + paddingBottom).toInt()
        setMeasuredDimension(resolveSize(suggestedMinimumWidth, widthMeasureSpec), resolveSize(h, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        if (titles.isEmpty()) return
        val y = lineY()
        val x = if (thumbX >= 0) thumbX else nodeX(progress)
        canvas.drawLine(left(), y, right(), y, linePaint)
        canvas.drawLine(left(), y, x, y, activePaint)
        val textY = y + thumbRadius + 8 * density + textPaint.textSize
        for (i in titles.indices) {
            val nx = nodeX(i)
            // Nodes at or left of the thumb take the active colour, so the filled part follows the
            // finger while dragging.
            canvas.drawCircle(nx, y, nodeRadius, if (nx <= x) activePaint else linePaint)
            // `textPaint` is shared between labels, so its colour is reset for every label; only
            // the selected label is highlighted.
            textPaint.color = if (i == progress) activePaint.color else Color.parseColor("#666666")
            canvas.drawText(titles[i], nx, textY, textPaint)
        }
        canvas.drawCircle(x, y, thumbRadius, activePaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled || titles.isEmpty()) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // Stops the parent from intercepting the drag, so for example a scrolling
                // container cannot take over horizontal moves.
                parent?.requestDisallowInterceptTouchEvent(true)
                thumbX = Math.max(left(), Math.min(right(), event.x))
                invalidate()
            }
            MotionEvent.ACTION_UP -> {
                var nearest = 0
                for (i in titles.indices) {
                    // Distance is measured from the raw `event.x`. A strict `<` keeps the lower
                    // index on a tie.
                    if (Math.abs(nodeX(i) - event.x) < Math.abs(nodeX(nearest) - event.x)) nearest = i
                }
                progress = nearest
                // The listener is called on every release, even when the index has not changed.
                responseOnTouch?.onTouchResponse(nearest)
            }
            // Cancel re-assigns `progress`, which clears `thumbX` and snaps the thumb back without
            // notifying the listener.
            MotionEvent.ACTION_CANCEL -> progress = progress
        }
        return true
    }

    interface ResponseOnTouch {
        fun onTouchResponse(position: Int)
    }
}
