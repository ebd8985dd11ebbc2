/*
 * `getItemOffsets` reserves a 1 px gap after each item except the adapter's last. `onDraw` then
 * fills that same gap for each attached child. Both use the same orientation test and last-item
 * test, so the gap and the line stay in step.
 */
package com.garreto.smart.ui.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * 列表分割线：在每个条目（最后一个除外）下方画一条 1px 的浅灰线；横向列表则画在条目右侧。
 */
class DividerDecoration(context: Context?) : RecyclerView.ItemDecoration() {
    /**
     * A fixed 1 pixel, not scaled by density.
     */
    private val size = 1
    private val paint = Paint().apply { color = Color.parseColor("#e5e5e5") }

    /**
     * Any manager that is not a horizontal `LinearLayoutManager` counts as vertical, including a
     * missing manager.
     */
    private fun vertical(parent: RecyclerView): Boolean =
            (parent.layoutManager as? LinearLayoutManager)?.orientation != LinearLayoutManager.HORIZONTAL

    private fun isLast(view: View, parent: RecyclerView): Boolean {
        val count = parent.adapter?.itemCount ?: 0
        // Compares the adapter position with the adapter's item count, not with the attached child
        // count. With an empty or missing adapter, count - 1 is -1.
        return parent.getChildAdapterPosition(view) == count - 1
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State?) {
        // Offsets start at zero so that the last item gets no gap.
        outRect.set(0, 0, 0, 0)
        if (isLast(view, parent)) return
        if (vertical(parent)) outRect.bottom = size else outRect.right = size
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State?) {
        val vertical = vertical(parent)
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (isLast(child, parent)) continue
            val lp = child.layoutParams as RecyclerView.LayoutParams
            if (vertical) {
                // The line starts below the child's bottom margin, inside the space added by
                // `getItemOffsets`, and spans the parent's width minus its padding.
                val top = child.bottom + lp.bottomMargin
                c.drawRect(parent.paddingLeft.toFloat(), top.toFloat(),
                        (parent.width - parent.paddingRight).toFloat(), (top + size).toFloat(), paint)
            } else {
                val left = child.right + lp.rightMargin
                c.drawRect(left.toFloat(), parent.paddingTop.toFloat(),
                        (left + size).toFloat(), (parent.height - parent.paddingBottom).toFloat(), paint)
            }
        }
    }
}
