/**
 * Stand-in for com.andrognito.patternlockview.PatternLockView (PatternLockView library, not on Maven
 * Central): a square View with a 3x3 grid of dots. A touch starts a pattern (onStarted); each dot the
 * finger passes over is added once (onProgress) and joined by a line; lifting the finger ends it
 * (onComplete, when at least one dot was touched). The pattern stays drawn until clearPattern() (onCleared)
 * or the next touch.
 */
package com.andrognito.patternlockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.andrognito.patternlockview.listener.PatternLockViewListener;

import java.util.ArrayList;
import java.util.List;

public class PatternLockView extends View {
    private static final int DOT_COUNT = 3;

    public static class Dot {
        private final int row;
        private final int column;

        private Dot(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public static Dot of(int row, int column) {
            if (row < 0 || row >= DOT_COUNT || column < 0 || column >= DOT_COUNT) {
                throw new IllegalArgumentException("no dot at " + row + "," + column);
            }
            return new Dot(row, column);
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Dot && ((Dot) o).row == row && ((Dot) o).column == column;
        }

        @Override
        public int hashCode() {
            return row * DOT_COUNT + column;
        }

        @Override
        public String toString() {
            return "(Row = " + row + ", Col = " + column + ")";
        }
    }

    private final List<PatternLockViewListener> listeners = new ArrayList<PatternLockViewListener>();
    private final List<Dot> pattern = new ArrayList<Dot>();
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float touchX = -1;
    private float touchY = -1;
    private boolean drawing;

    public PatternLockView(Context context) {
        this(context, null);
    }

    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotPaint.setColor(Color.WHITE);
        linePaint.setColor(Color.WHITE);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(dp(3));
    }

    /**
     * Fixed at 3 in this stub; the library reads the dot count from its dotCount layout attribute,
     * whose default is 3.
     */
    public int getDotCount() {
        return DOT_COUNT;
    }

    public void addPatternLockListener(PatternLockViewListener listener) {
        listeners.add(listener);
    }

    public void clearPattern() {
        pattern.clear();
        drawing = false;
        invalidate();
        for (PatternLockViewListener l : new ArrayList<PatternLockViewListener>(listeners)) {
            l.onCleared();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int preferred = (int) dp(280);
        int width = resolveSize(preferred, widthMeasureSpec);
        int height = resolveSize(preferred, heightMeasureSpec);
        int side = Math.min(width, height);
        setMeasuredDimension(side, side);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pattern.clear();
                drawing = true;
                for (PatternLockViewListener l : new ArrayList<PatternLockViewListener>(listeners)) {
                    l.onStarted();
                }
                track(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (drawing) {
                    for (int i = 0; i < event.getHistorySize(); i++) {
                        track(event.getHistoricalX(i), event.getHistoricalY(i));
                    }
                    track(event.getX(), event.getY());
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (drawing) {
                    track(event.getX(), event.getY());
                    drawing = false;
                    invalidate();
                    if (!pattern.isEmpty()) {
                        List<Dot> done = new ArrayList<Dot>(pattern);
                        for (PatternLockViewListener l : new ArrayList<PatternLockViewListener>(listeners)) {
                            l.onComplete(done);
                        }
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (drawing) {
                    clearPattern();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Adds the dot under (x, y), if any and not yet in the pattern. */
    private void track(float x, float y) {
        touchX = x;
        touchY = y;
        float cell = cellSize();
        if (cell > 0) {
            int column = (int) ((x - getPaddingLeft()) / cell);
            int row = (int) ((y - getPaddingTop()) / cell);
            if (row >= 0 && row < DOT_COUNT && column >= 0 && column < DOT_COUNT) {
                float dx = x - centerX(column);
                float dy = y - centerY(row);
                Dot dot = Dot.of(row, column);
                // Only the dot under the finger is added. A dot lying between two chosen dots is
                // not filled in, unlike the library, which adds the skipped middle dot to the
                // pattern.
                if (dx * dx + dy * dy <= (cell * 0.35f) * (cell * 0.35f) && !pattern.contains(dot)) {
                    pattern.add(dot);
                    List<Dot> progress = new ArrayList<Dot>(pattern);
                    for (PatternLockViewListener l : new ArrayList<PatternLockViewListener>(listeners)) {
                        l.onProgress(progress);
                    }
                }
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = cellSize();
        for (int i = 1; i < pattern.size(); i++) {
            Dot a = pattern.get(i - 1);
            Dot b = pattern.get(i);
            canvas.drawLine(centerX(a.column), centerY(a.row), centerX(b.column), centerY(b.row), linePaint);
        }
        if (drawing && !pattern.isEmpty()) {
            Dot last = pattern.get(pattern.size() - 1);
            canvas.drawLine(centerX(last.column), centerY(last.row), touchX, touchY, linePaint);
        }
        for (int row = 0; row < DOT_COUNT; row++) {
            for (int column = 0; column < DOT_COUNT; column++) {
                float radius = pattern.contains(Dot.of(row, column)) ? cell * 0.12f : cell * 0.06f;
                canvas.drawCircle(centerX(column), centerY(row), radius, dotPaint);
            }
        }
    }

    private float cellSize() {
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        return Math.min(w, h) / (float) DOT_COUNT;
    }

    private float centerX(int column) {
        return getPaddingLeft() + (column + 0.5f) * cellSize();
    }

    private float centerY(int row) {
        return getPaddingTop() + (row + 0.5f) * cellSize();
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
