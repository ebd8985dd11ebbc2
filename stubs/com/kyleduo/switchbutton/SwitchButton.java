/**
 * Stand-in for com.kyleduo.switchbutton.SwitchButton (not on Maven Central): a CompoundButton drawn as a
 * plain track and thumb, toggled by a click, with setters that change the state without notifying the
 * OnCheckedChangeListener. It has no animation, so the "Immediately" setters behave like the others.
 */
package com.kyleduo.switchbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

public class SwitchButton extends CompoundButton {

    private static final int TRACK_ON = 0xFF4CAF50;
    private static final int TRACK_OFF = 0xFFCCCCCC;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private OnCheckedChangeListener listener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only CompoundButton reads attrs here, so the library's own styling attributes for thumb and
     * track, which the real widget applies, have no effect in this stub.
     */
    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        setFocusable(true);
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
        super.setOnCheckedChangeListener(listener);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        invalidate();
    }

    /** Sets the state without calling the OnCheckedChangeListener. */
    public void setCheckedNoEvent(boolean checked) {
        OnCheckedChangeListener saved = listener;
        super.setOnCheckedChangeListener(null);
        setChecked(checked);
        super.setOnCheckedChangeListener(saved);
    }

    public void setCheckedImmediatelyNoEvent(boolean checked) {
        setCheckedNoEvent(checked);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The size wanted is a fixed 48 by 28 dp plus padding, where the real widget derives it
        // from its thumb size and attributes.
        int width = (int) (48 * density) + getPaddingLeft() + getPaddingRight();
        int height = (int) (28 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        track.set(getPaddingLeft(), getPaddingTop(),
                getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        float radius = track.height() / 2;
        paint.setColor(isChecked() ? TRACK_ON : TRACK_OFF);
        canvas.drawRoundRect(track, radius, radius, paint);
        float inset = radius * 0.15f;
        float cx = isChecked() ? track.right - radius : track.left + radius;
        paint.setColor(isEnabled() ? Color.WHITE : Color.LTGRAY);
        canvas.drawCircle(cx, track.centerY(), radius - inset, paint);
    }
}
