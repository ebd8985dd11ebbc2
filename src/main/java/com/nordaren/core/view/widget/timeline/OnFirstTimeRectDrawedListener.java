package com.nordaren.core.view.widget.timeline;

import android.graphics.RectF;

/**
 * Receives the drawn RectF and its XmTimeRect for the first drawn range, returning a boolean.
 */
public interface OnFirstTimeRectDrawedListener {
    boolean onFirstTimeRectDrawed(RectF wasteDrawRect, XmTimeRect timeRect);
}
