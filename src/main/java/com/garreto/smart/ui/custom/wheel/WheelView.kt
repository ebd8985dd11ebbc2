/*
 * Standalone string wheel driven by a pixel offset that is positive toward later items. Drags add
 * finger movement to the offset, normalize turns each half row passed into a change of selected,
 * and release animates the offset back to zero. The listener hears once per gesture, on release,
 * and only if selected differs from its value at touch down. Row height follows the font size, so
 * font size and showCount together set the measured height.
 */
package com.garreto.smart.ui.custom.wheel

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * 滚轮选择器（字符串列表）：选中项居中，上下各显示 showCount 项，越远越淡越小；上下拖动换项，松手后对齐，
 * 选中项变化时通知 [OnWheelViewItemSelectListener]。用链式调用配置：
 * `lists(..).fontSize(..).fontColor(..).showCount(..).select(..).listener(..).mode(..).build()`。
 */
class WheelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val items = ArrayList<String>()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var fontSize = 35
    private var fontColor = Color.parseColor("#3a3b3c")
    private var showCount = 1
    private var selected = 0
    private var cyclic = false
    private var listener: OnWheelViewItemSelectListener? = null

    /** 拖动偏移（像素），正值表示内容向上移（朝后面的项） */
    private var offset = 0f
    private var lastY = 0f
    private var selectedAtDown = 0
    private var settle: ValueAnimator? = null

    /**
     * Row height is twice the font size, so a 35 px font gives 70 px rows.
     */
    private val itemHeight: Float
        get() = fontSize * 2f

    fun lists(lists: List<String>?): WheelView {
        items.clear()
        if (lists != null) items.addAll(lists)
        // Keeps the selection inside the new list, and an empty list gives 0. No listener call is
        // made.
        selected = clampIndex(selected)
        invalidate()
        return this
    }

    /** 字号（像素） */
    fun fontSize(size: Int): WheelView {
        // The size is at least 1 px. Layout is requested because row height and width follow the
        // size.
        fontSize = Math.max(1, size)
        requestLayout()
        invalidate()
        return this
    }

    /** 文字颜色：颜色资源 id（R.color.xxx）或颜色值都可以 */
    fun fontColor(color: Int): WheelView {
        // An int that is not a color resource id makes getResourceTypeName throw, and
        // isColorResource turns that into false, so the int is used as the color itself.
        fontColor = if (isColorResource(color)) context.resources.getColor(color) else color
        invalidate()
        return this
    }

    /** 选中项上下各显示几项 */
    fun showCount(count: Int): WheelView {
        // Negative counts become 0, which shows the selected row only. The default of 1 gives 3
        // rows, 210 px tall at a 35 px font.
        showCount = Math.max(0, count)
        requestLayout()
        invalidate()
        return this
    }

    fun select(index: Int): WheelView {
        // Sets the index without notifying the listener and drops any drag offset.
        selected = clampIndex(index)
        offset = 0f
        invalidate()
        return this
    }

    fun listener(listener: OnWheelViewItemSelectListener?): WheelView {
        this.listener = listener
        return this
    }

    /** 1：循环滚动（最后一项之后接第一项）；其它：到两端为止 */
    fun mode(mode: Int): WheelView {
        cyclic = mode == 1
        invalidate()
        return this
    }

    fun build(): WheelView {
        // Only asks for layout and redraw; each setter has already stored its value.
        requestLayout()
        invalidate()
        return this
    }

    private fun isColorResource(id: Int): Boolean = try {
        context.resources.getResourceTypeName(id) == "color"
    } catch (e: Exception) {
        false
    }

    private fun clampIndex(index: Int): Int = if (items.isEmpty()) 0 else Math.max(0, Math.min(items.size - 1, index))

    /**
     * Both callers return first on an empty list, which the cyclic branch needs because it takes
     * the remainder by the size.
     */
    private fun indexAt(step: Int): Int {
        val i = selected + step
        if (!cyclic) return if (i in items.indices) i else -1
        val n = items.size
        return ((i % n) + n) % n
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // onDraw leaves the paint at a scaled-down size, so the full size is restored before
        // measuring.
        paint.textSize = fontSize.toFloat()
        var textWidth = 0f
        for (s in items) textWidth = Math.max(textWidth, paint.measureText(s))
        // The width is the widest text plus one font size of margin on each side.
        val w = (textWidth + fontSize * 2 + paddingLeft + paddingRight).toInt()
        val h = (itemHeight * (showCount * 2 + 1)).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val centerY = paddingTop + (height - paddingTop - paddingBottom) / 2f
        val centerX = paddingLeft + (width - paddingLeft - paddingRight) / 2f
        linePaint.color = fontColor
        // Alpha is set after the color because setting the color replaces it.
        linePaint.alpha = 60
        canvas.drawLine(paddingLeft.toFloat(), centerY - itemHeight / 2, (width - paddingRight).toFloat(),
                centerY - itemHeight / 2, linePaint)
        canvas.drawLine(paddingLeft.toFloat(), centerY + itemHeight / 2, (width - paddingRight).toFloat(),
                centerY + itemHeight / 2, linePaint)
        if (items.isEmpty()) return
        for (step in -(showCount + 1)..(showCount + 1)) {
            val index = indexAt(step)
            if (index < 0) continue
            val y = centerY + step * itemHeight - offset
            val distance = Math.abs(y - centerY) / itemHeight
            // Rows more than half a row beyond showCount are hidden: with showCount 1 and no drag,
            // steps ±2 sit at distance 2 and are skipped.
            if (distance > showCount + 0.5f) continue
            paint.color = fontColor
            // Distance 1 gives alpha 127 and a text size of 35 × 0.85 = 29.75 px. Alpha bottoms
            // out at 0.2 of full and size at 0.6.
            paint.alpha = (255 * Math.max(0.2f, 1 - distance * 0.5f)).toInt()
            paint.textSize = fontSize * Math.max(0.6f, 1 - distance * 0.15f)
            val baseline = y - (paint.descent() + paint.ascent()) / 2
            canvas.drawText(items[index], centerX, baseline, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled || items.isEmpty()) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                settle?.cancel()
                lastY = event.y
                // Kept so that release can tell whether the selection changed.
                selectedAtDown = selected
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                offset += lastY - event.y
                lastY = event.y
                normalize()
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent?.requestDisallowInterceptTouchEvent(false)
                settleToSelected()
            }
        }
        return true
    }

    /** 拖过半项时换到相邻项；不循环时到两端不再移动 */
    private fun normalize() {
        val half = itemHeight / 2
        while (offset > half && indexAt(1) >= 0) {
            selected = indexAt(1)
            offset -= itemHeight
        }
        while (offset < -half && indexAt(-1) >= 0) {
            selected = indexAt(-1)
            offset += itemHeight
        }
        // Non-cyclic ends hold the offset at zero, so dragging past the first or last item does
        // nothing.
        if (indexAt(1) < 0) offset = Math.min(offset, 0f)
        if (indexAt(-1) < 0) offset = Math.max(offset, 0f)
    }

    private fun settleToSelected() {
        val from = offset
        settle = ValueAnimator.ofFloat(from, 0f).apply {
            duration = 150
            addUpdateListener {
                offset = it.animatedValue as Float
                invalidate()
            }
            start()
        }
        // Fires once per gesture. Dragging away and back to the starting item gives no call, and
        // passing several items reports only the last one.
        if (selected != selectedAtDown) listener?.onItemSelect(selected)
    }

    interface OnWheelViewItemSelectListener {
        fun onItemSelect(index: Int)
    }
}
