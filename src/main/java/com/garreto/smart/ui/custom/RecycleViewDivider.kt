/*
 * The constructor chooses the divider drawable and its thickness once. `getItemOffsets` reserves
 * that thickness after every item, including the last. `onDraw` places the drawable in the gap of
 * each attached child and draws it.
 */
package com.garreto.smart.ui.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * 列表分割线：用主题的 listDivider（没有时用 1dp 浅灰色）画在每个条目下方（横向列表画在右侧）。
 */
class RecycleViewDivider(context: Context?) : RecyclerView.ItemDecoration() {
    private val divider: Drawable
    private val size: Int

    init {
        var d: Drawable? = null
        var density = 1f
        if (context != null) {
            // Reads the theme's `listDivider` from the given context and recycles the typed array
            // right away. A null context skips this and falls back to density 1.
            val a = context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider))
            d = a.getDrawable(0)
            a.recycle()
            density = context.resources.displayMetrics.density
        }
        // Density is truncated and kept at least 1, so 1.5 gives 1 px and 3.0 gives 3 px.
        val fallback = Math.max(1, density.toInt())
        divider = d ?: ColorDrawable(0xffe5e5e5.toInt())
        // A theme drawable with no intrinsic height, such as a plain colour, still uses the
        // fallback thickness.
        size = if (d != null && d.intrinsicHeight > 0) d.intrinsicHeight else fallback
    }

    private fun vertical(parent: RecyclerView): Boolean =
            (parent.layoutManager as? LinearLayoutManager)?.orientation != LinearLayoutManager.HORIZONTAL

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State?) {
        // Every item, including the last, gets the gap; the layout manager sets vertical versus
        // horizontal as in `onDraw`.
        if (vertical(parent)) outRect.set(0, 0, 0, size) else outRect.set(0, 0, size, 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State?) {
        val vertical = vertical(parent)
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val lp = child.layoutParams as RecyclerView.LayoutParams
            if (vertical) {
                // The divider starts below the bottom margin and spans the parent's width minus
                // its padding, filling the offset reserved above.
                val top = child.bottom + lp.bottomMargin
                divider.setBounds(parent.paddingLeft, top, parent.width - parent.paddingRight, top + size)
            } else {
                val left = child.right + lp.rightMargin
                divider.setBounds(left, parent.paddingTop, left + size, parent.height - parent.paddingBottom)
            }
            // The same drawable instance is re-bounded and drawn once per attached child.
            divider.draw(c)
        }
    }
}
