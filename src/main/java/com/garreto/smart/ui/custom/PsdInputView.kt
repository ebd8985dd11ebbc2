/*
 * A numeric password field drawn as six boxes with one dot per entered digit. onDraw replaces
 * EditText's own text drawing, so no characters are shown. init limits input to six digits and
 * hides the cursor and background. onSelectionChanged pins the caret to the end, so digits are
 * only added or removed from the right.
 */
package com.garreto.smart.ui.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.widget.EditText

/**
 * 密码输入框：最多输入 6 位数字，画成一排方格，已输入的格子里画一个实心圆点（不显示明文）。
 * 输入的内容照常通过 text 读取。
 */
class PsdInputView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        EditText(context, attrs) {
    private val density = resources.displayMetrics.density
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = density
        color = Color.parseColor("#cccccc")
    }
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#333333") }

    init {
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        // LengthFilter also caps pasted input, so text stays at most six characters long.
        filters = arrayOf<InputFilter>(InputFilter.LengthFilter(LENGTH))
        isCursorVisible = false
        // A transparent background replaces the default underline so only the boxes show.
        setBackgroundColor(Color.TRANSPARENT)
        minimumHeight = (44 * density).toInt()
    }

    override fun onDraw(canvas: Canvas) {
        val w = (width - paddingLeft - paddingRight).toFloat()
        val h = (height - paddingTop - paddingBottom).toFloat()
        if (w <= 0 || h <= 0) return
        // The cells share the width evenly: 300 px gives 50 px per box.
        val cell = w / LENGTH
        // Insetting by half the stroke keeps each border inside its cell, so the outer lines
        // aren't clipped at the view edge.
        val half = borderPaint.strokeWidth / 2
        for (i in 0 until LENGTH) {
            val left = paddingLeft + i * cell
            canvas.drawRect(left + half, paddingTop + half, left + cell - half, paddingTop + h - half, borderPaint)
        }
        val filled = Math.min(text.length, LENGTH)
        // The dot radius is a sixth of the smaller of cell width and height. Cells 50 px wide and
        // 60 px tall give about 8.3 px.
        val r = Math.min(cell, h) / 6
        for (i in 0 until filled) {
            canvas.drawCircle(paddingLeft + i * cell + cell / 2, paddingTop + h / 2, r, dotPaint)
        }
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        // 光标固定在末尾
        val end = text?.length ?: 0
        // Any selection not at the end is moved there. setSelection calls back here with the end
        // position, which then reaches super.
        if (selStart != end || selEnd != end) {
            setSelection(end)
            return
        }
        super.onSelectionChanged(selStart, selEnd)
    }

    companion object {
        private const val LENGTH = 6
    }
}
