/*
 * Wraps a playback listener: each onEnterPlayback call passes the range and progress on unchanged,
 * then asks the owning view to redraw through postInvalidate.
 */
package com.nordaren.core.view.widget.timeline;

class PlaybackForwarder implements OnEnterPlaybackListener {

    final XmTimelineView owner;
    final OnEnterPlaybackListener listener;

    PlaybackForwarder(XmTimelineView owner, OnEnterPlaybackListener listener){
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onEnterPlayback(XmTimeRect rect, int progress) {
        listener.onEnterPlayback(rect, progress);
        owner.postInvalidate();
    }
}
