/*
 * Places child views at random, non-overlapping offsets around the centre of a square area, as on
 * a radar screen. Each child has a Point in p at the same index, holding its offset from the
 * centre. onMeasure fixes the square side in mWidth and mHeight, and getViewPoint draws offsets
 * that fit inside that side. onLayout puts each child's top-left corner at the centre plus its
 * offset. setData appends a point and its view together so the two lists stay aligned, and it
 * depends on mWidth having been measured first.
 */
package com.garreto.smart.ui.custom.radarScan

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.support.annotation.RequiresApi
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.garreto.smart.base.utils.PixelUtil

class ScanViewGroup : ViewGroup {
    private var mWidth: Int = 0
    var mHeight: Int = 0
    var p: MutableList<Point> = arrayListOf()

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Requires p to hold at least childCount entries; child i is positioned by p[i].
        for (i in 0..(childCount - 1)) {
            val view = getChildAt(i)
            view.layout(p[i].x + mWidth / 2, p[i].y + mHeight / 2, p[i].x + mWidth / 2 + view.measuredWidth, p[i].y + mHeight / 2 + view.measuredHeight)
        }
    }

    /**
     * Holds a square footprint: w and h both equal size, and getViewPoint reads w in its overlap
     * test.
     */
    class Point(var x: Int, var y: Int, size: Int, image: ImageView) {
        var w: Int = 0
        var h: Int = 0
        var imageView: ImageView = image

        init {
            w = size
            h = size
        }

        override fun toString(): String {
            return "Point(x=$x, y=$y, w=$w, h=$h)"
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(measureSize(widthMeasureSpec), measureSize(heightMeasureSpec))
        mWidth = measuredWidth
        mHeight = measuredHeight
        // Only the internal side is squared to the smaller dimension; the measured size reported
        // to the parent keeps both original values.
        mWidth = Math.min(mWidth, mHeight)
        mHeight = mWidth
        val size = childCount
        for (i in 0 until size) {
            val child = getChildAt(i)
            // Children are measured with the parent's own specs, not with their layout params.
            child.measure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)


    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)



    fun setData() {
        for (i in 0..1) {
            val imageView = ImageView(context)
            imageView.setBackgroundColor(Color.BLACK)
            p.add(getViewPoint(getViewSize(), imageView))
            val paramsImage = ViewGroup.LayoutParams(p.size, p.size)
            imageView.layoutParams = paramsImage
            addView(imageView)
        }
    }

    // Picks a random point around the centre; retries when it falls outside or overlaps an existing point
    fun getViewPoint(size: Int, image: ImageView): Point {
        // The sign is +1 or -1 with about equal chance.
        val pointX = (Math.random() * 2 - 1).run {
            if (this >= 0) 1 else -1
        }
        val pointY = (Math.random() * 2 - 1).run {
            if (this >= 0) 1 else -1
        }
        // The magnitude runs from 1 to mWidth/2.
        val x = pointX * (1 + (Math.random() * mWidth / 2).toInt())
        val y = pointY * (1 + (Math.random() * mWidth / 2).toInt())
        // Example: with mWidth 300 and size 40, only |x| and |y| below 130 are accepted, which
        // keeps the whole square inside the area. Any other point triggers a retry.
        if (Math.abs(x) + size / 2 >= mWidth / 2 || Math.abs(y) + size / 2 >= mWidth / 2)
            return getViewPoint(size, image)
        var point = Point(x, y, size, image)

        if (p.size == 0) {
            point = Point(x, y, size, image)
        } else {
            (0..(p.size - 1)).forEach {
                // Centres must be at least the sum of both half-diagonals apart, with 1.414
                // approximating the square root of 2. For example, sizes 40 and 30 need about 49.5
                // px. A closer point triggers a fresh attempt.
                if (Math.sqrt(
                                Math.pow((x - p[it].x).toDouble(), 2.0) + Math.pow((y - p[it].y).toDouble(), 2.0)
                        ) >= (size * 1.414 + p[it].w * 1.414) / 2
                ) else {
                    return getViewPoint(size, image)
                }
            }
            point = Point(x, y, size, image)
        }
        return point

    }

    fun getViewSize(): Int {
        // Random side between 30 and 40 dp, returned in pixels.
        return PixelUtil.dp2px((Math.random() * 10 + 30).toFloat())
    }

    private fun measureSize(measureSpc: Int): Int {
        // EXACTLY uses the given size, AT_MOST caps 300 by the given size, and UNSPECIFIED falls
        // back to 300. For example, AT_MOST 1080 gives 300.
        var size = 300
        val sizeMode = View.MeasureSpec.getMode(measureSpc)
        val size1 = View.MeasureSpec.getSize(measureSpc)
        if (sizeMode == View.MeasureSpec.EXACTLY) {

            size = size1
        } else if (sizeMode == View.MeasureSpec.AT_MOST) {
            size = Math.min(size, size1)
        }
        return size
    }

}
