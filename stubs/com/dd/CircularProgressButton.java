/**
 * Stand-in for com.dd.CircularProgressButton (circular-progress-button, not on Maven Central): a Button with a
 * progress state, 0 = idle, 1..99 = in progress (in indeterminate mode any such value means "busy"),
 * 100 = complete, -1 = error.
 */
package com.dd;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class CircularProgressButton extends Button {
    private int progress;
    private boolean indeterminateProgressMode;

    public CircularProgressButton(Context context) {
        super(context);
    }

    public CircularProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularProgressButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setIndeterminateProgressMode(boolean indeterminateProgressMode) {
        this.indeterminateProgressMode = indeterminateProgressMode;
    }

    public boolean isIndeterminateProgressMode() {
        return indeterminateProgressMode;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }
}
