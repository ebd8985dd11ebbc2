/*
 * Turns touch messages into timeline scrolls: a message with what 1 carries a mode in arg1 and a
 * pixel offset in arg2, each mode scrolls the controller and redraws, and every message is
 * reported as handled.
 */
package com.nordaren.core.view.widget.timeline;

import android.os.Message;
import android.util.Log;

import com.nordaren.weakhandler.ThreadWeakHandler;

final class TouchHandler implements ThreadWeakHandler.MessageCallback<XmTimelineView> {

    @Override
    public boolean handle(XmTimelineView owner, Message msg) {
        if(msg.what == 1) {
            if (msg.arg1 == 1) {
                final int pxOffset = msg.arg2;

                owner.controller.onScroll(pxOffset);
                // Mode 1 also clears the view's label.
                owner.label = "";
                owner.postInvalidate();

            } else if (msg.arg1 == 2) {
                final int pxOffset = msg.arg2;
                boolean result = owner.controller.onScroll(pxOffset);
                if (!result) {
                    Log.e("TimeLineTouch", "----onScroll pxOffset false ---");
                }
                owner.postInvalidate();
            } else if(msg.arg1 == 3){
                final int pxOffset = msg.arg2;
                boolean result = owner.controller.onScroll(pxOffset);
                if(!result) {
                    // The scroll was pinned at the future limit, so the scroll helper is reset to
                    // 0.
                    owner.scrollHelper.reset(0);
                }
                owner.postInvalidate();
            }
        }

        return true;
    }
}
