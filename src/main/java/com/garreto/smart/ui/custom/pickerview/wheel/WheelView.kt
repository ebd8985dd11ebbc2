/*
 * Scrolling wheel that draws adapter texts around a centered current item and turns vertical drags
 * into item changes. One offset field, in pixels and positive toward later items, carries the
 * drag. onTouchEvent adds finger movement to it, swaps the current item each time the offset
 * passes half a row, and on release animates it back to zero. onDraw positions every row from
 * currentItem and offset, and every change of currentItem goes through changeTo, which notifies
 * listeners.
 */
package com.garreto.smart.ui.custom.pickerview.wheel

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.garreto.smart.ui.custom.pickerview.adapters.AbstractWheelTextAdapter
import com.garreto.smart.ui.custom.pickerview.config.PickerConfig

/**
 * 时间选择用的滚轮：显示 [setViewAdapter] 给出的各项，当前项居中并用主题色（[setConfig]），上下各显示两项；
 * 上下拖动换项，松手后对齐；[setCyclic] 为 true 时首尾相接。当前项每次变化都通知 [addChangingListener] 加入的监听。
 */
class WheelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val density = resources.displayMetrics.density
    private val itemHeight = 40 * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = 16 * density
    }
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = density }
    private val changingListeners = ArrayList<OnWheelChangedListener>()
    private var adapter: AbstractWheelTextAdapter? = null
    private var config = PickerConfig()
    private var cyclic = false
    private var currentItem = 0
    private var offset = 0f
    private var lastY = 0f
    private var settle: ValueAnimator? = null

    fun setViewAdapter(adapter: AbstractWheelTextAdapter?) {
        this.adapter = adapter
        val count = itemsCount()
        // Pulls currentItem back inside a shorter list and notifies listeners: item 30 with 28
        // entries becomes 27. Otherwise, including an empty adapter, it only redraws.
        if (count > 0 && currentItem >= count) setCurrentItem(count - 1) else invalidate()
        requestLayout()
    }

    fun setCyclic(cyclic: Boolean) {
        this.cyclic = cyclic
        invalidate()
    }

    fun setConfig(config: PickerConfig?) {
        this.config = config ?: PickerConfig()
        invalidate()
    }

    fun addChangingListener(listener: OnWheelChangedListener) {
        changingListeners.add(listener)
    }

    fun getCurrentItem(): Int = currentItem

    fun setCurrentItem(index: Int) {
        val count = itemsCount()
        if (count == 0) return
        // Cyclic wrap uses a non-negative remainder: index -1 with 12 items gives ((-1 % 12) + 12)
        // % 12 = 11. A non-cyclic wheel clamps the index to 0..count-1 instead.
        val newItem = if (cyclic) ((index % count) + count) % count else Math.max(0, Math.min(count - 1, index))
        offset = 0f
        changeTo(newItem)
        invalidate()
    }

    private fun changeTo(newItem: Int) {
        // No callback when the item does not change, so setting the same index twice is silent.
        if (newItem == currentItem) return
        val old = currentItem
        currentItem = newItem
        // Iterates a copy, so a listener that adds another listener does not disturb this loop.
        for (l in ArrayList(changingListeners)) l.onChanged(this, old, newItem)
    }

    private fun itemsCount(): Int = adapter?.getItemsCount() ?: 0

    /**
     * Returns the index step rows away from the current item, or -1 for an empty list or past
     * either end of a non-cyclic list; a cyclic list wraps instead.
     */
    private fun indexAt(step: Int): Int {
        val count = itemsCount()
        if (count == 0) return -1
        val i = currentItem + step
        if (!cyclic) return if (i in 0 until count) i else -1
        return ((i % count) + count) % count
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Five rows of 40dp, two on each side of the center, give 200dp plus padding; the width is
        // four times the 16dp text size, 64dp.
        val h = (itemHeight * (VISIBLE_SIDE * 2 + 1)).toInt() + paddingTop + paddingBottom
        val w = (paint.textSize * 4).toInt() + paddingLeft + paddingRight
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val centerY = paddingTop + (height - paddingTop - paddingBottom) / 2f
        val centerX = paddingLeft + (width - paddingLeft - paddingRight) / 2f
        linePaint.color = config.mThemeColor
        canvas.drawLine(0f, centerY - itemHeight / 2, width.toFloat(), centerY - itemHeight / 2, linePaint)
        canvas.drawLine(0f, centerY + itemHeight / 2, width.toFloat(), centerY + itemHeight / 2, linePaint)
        val a = adapter ?: return
        // One extra row on each side is drawn so a row sliding in during a drag is already
        // visible.
        for (step in -(VISIBLE_SIDE + 1)..(VISIBLE_SIDE + 1)) {
            val index = indexAt(step)
            if (index < 0) continue
            val text = a.itemText(index) ?: continue
            val y = centerY + step * itemHeight - offset
            val distance = Math.abs(y - centerY) / itemHeight
            // Color is set before alpha because setting the color also replaces its alpha. The row
            // within half an item of the center takes the theme color; the others are grey.
            paint.color = if (distance < 0.5f) config.mThemeColor else Color.parseColor("#999999")
            // Alpha falls by 0.3 per row of distance, with a floor of 0.2: distance 1 gives 178,
            // and distance 3 gives 51.
            paint.alpha = (255 * Math.max(0.2f, 1 - distance * 0.3f)).toInt()
            val baseline = y - (paint.descent() + paint.ascent()) / 2
            canvas.drawText(text.toString(), centerX, baseline, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false here leaves the touch to others; returning true below keeps the rest of
        // the gesture.
        if (!isEnabled || itemsCount() == 0) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                settle?.cancel()
                lastY = event.y
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                offset += lastY - event.y
                lastY = event.y
                val half = itemHeight / 2
                // Each pass over half a row moves to the next item and notifies listeners, so a
                // fast drag reports every item crossed.
                while (offset > half && indexAt(1) >= 0) {
                    offset -= itemHeight
                    changeTo(indexAt(1))
                }
                while (offset < -half && indexAt(-1) >= 0) {
                    offset += itemHeight
                    changeTo(indexAt(-1))
                }
                // At a non-cyclic end the offset cannot go past zero, so the wheel stops at the
                // first or last item.
                if (indexAt(1) < 0) offset = Math.min(offset, 0f)
                if (indexAt(-1) < 0) offset = Math.max(offset, 0f)
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent?.requestDisallowInterceptTouchEvent(false)
                // Snaps the leftover offset back to zero in 150 ms; the current item is already
                // final at this point.
                settle = ValueAnimator.ofFloat(offset, 0f).apply {
                    duration = 150
                    addUpdateListener {
                        offset = it.animatedValue as Float
                        invalidate()
                    }
                    start()
                }
            }
        }
        return true
    }

    companion object {
        private const val VISIBLE_SIDE = 2
    }
}
