/*
 * Wraps a real-time listener: each onEnterRealplay call is passed on first, then the owning view
 * is asked to redraw through postInvalidate.
 */
package com.nordaren.core.view.widget.timeline;

class RealTimeForwarder implements OnEnterRealTimeListener {

    final XmTimelineView owner;
    final OnEnterRealTimeListener listener;

    RealTimeForwarder(XmTimelineView owner, OnEnterRealTimeListener listener){
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onEnterRealplay() {
        listener.onEnterRealplay();
        owner.postInvalidate();
    }
}
