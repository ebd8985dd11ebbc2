package com.nordaren.core.view.widget.timeline;

/**
 * Receives the time range entered for playback along with an int UTC offset.
 */
public interface OnEnterPlaybackListener {
    void onEnterPlayback(XmTimeRect rect, int utcOfset);
}
