/**
 * Stand-in for com.zkk.view.rulerview.RulerView (a ruler picker view, not on Maven Central): a horizontal
 * ruler from min to max with a tick each step and a fixed pointer in the middle. Dragging sideways moves
 * the ruler under the pointer (dragging left goes to higher values); the value snaps to whole steps,
 * stays within min..max, and each change is reported to the OnValueChangeListener.
 */
package com.zkk.view.rulerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class RulerView extends View {

    public interface OnValueChangeListener {
        void onValueChange(float value);
    }

    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float tickSpacing;
    private OnValueChangeListener listener;
    private float min = 0f;
    private float max = 100f;
    private float step = 1f;
    private float value = 0f;
    private float downX;
    private float downValue;

    public RulerView(Context context) {
        this(context, null);
    }

    /**
     * Only View sees the XML attributes; the library's own styling attributes are ignored here, so
     * spacing, colours and text size stay as set below.
     */
    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tickSpacing = dp(10);
        tickPaint.setColor(Color.GRAY);
        tickPaint.setStrokeWidth(dp(1));
        pointerPaint.setColor(Color.rgb(0x3A, 0xCA, 0xFE));
        pointerPaint.setStrokeWidth(dp(2));
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(dp(12));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Shows the ruler from minValue to maxValue in steps of per, pointing at selectorValue. */
    public void setValue(float selectorValue, float minValue, float maxValue, float per) {
        min = minValue;
        max = Math.max(minValue, maxValue);
        step = per > 0 ? per : 1f;
        value = snap(selectorValue);
        invalidate();
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize((int) dp(300), widthMeasureSpec),
                resolveSize((int) dp(60), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downValue = value;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            // Lifting the finger leaves the value where the drag put it; the library's ruler keeps
            // moving with a fling, and this stub has none.
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float moved = snap(downValue + (downX - event.getX()) / tickSpacing * step);
                if (moved != value) {
                    value = moved;
                    invalidate();
                    if (listener != null) {
                        listener.onValueChange(value);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private float snap(float v) {
        long steps = Math.round((v - min) / step);
        float snapped = min + steps * step;
        snapped = Math.round(snapped * 1000f) / 1000f;
        return Math.max(min, Math.min(max, snapped));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float center = getWidth() / 2f;
        float bottom = getHeight();
        int count = Math.round((max - min) / step);
        for (int i = 0; i <= count; i++) {
            float x = center + ((min + i * step) - value) / step * tickSpacing;
            if (x < 0 || x > getWidth()) {
                continue;
            }
            boolean major = i % 10 == 0;
            float length = major ? bottom / 2 : bottom / 4;
            canvas.drawLine(x, 0, x, length, tickPaint);
            if (major) {
                canvas.drawText(String.valueOf(Math.round((min + i * step) * 100f) / 100f), x,
                        length + textPaint.getTextSize(), textPaint);
            }
        }
        canvas.drawLine(center, 0, center, bottom * 0.6f, pointerPaint);
    }

    private float dp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }
}
