package com.nordaren.core.view.widget.timeline;

import android.text.format.Time;

/**
 * Receives the Time of a point the timeline reached with no file.
 */
public interface OnEnterNoFilePointListener {
    void onNoFile(Time time);
}
