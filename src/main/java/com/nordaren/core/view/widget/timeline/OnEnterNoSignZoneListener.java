package com.nordaren.core.view.widget.timeline;

import android.text.format.Time;

/**
 * Receives the begin and end Time of an entered no-signal zone.
 */
public interface OnEnterNoSignZoneListener {
    void onEnterNoSignZone(Time begin, Time end);
}
