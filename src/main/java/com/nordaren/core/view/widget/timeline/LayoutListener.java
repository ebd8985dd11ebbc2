/*
 * Sets the owning view's layoutReady flag to true each time a global layout callback arrives.
 */
package com.nordaren.core.view.widget.timeline;

import android.view.ViewTreeObserver;

class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final XmTimelineView owner;

    LayoutListener(XmTimelineView owner){
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        owner.layoutReady = true;

    }
}
