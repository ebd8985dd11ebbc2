/*
 * Sits between native file-read events and the controller's own listener. Event type 5 is handled
 * inside by reapplying the current account password. Every other event goes on to the controller's
 * fileReadListener when one is set, and type 8 first clears the custom password.
 */
package com.nordaren.core.play;

import com.nordaren.core.model.XmFileReadEvent;
import com.nordaren.core.sysInterface.OnXmFileReadListener;

class FilePlayEventForwarder implements OnXmFileReadListener {
    final XmFilePlayController controller;

    FilePlayEventForwarder(XmFilePlayController controller) {
        this.controller = controller;
    }

    @Override
    public void onFileReadEvent(XmFileReadEvent event) {
        if (event.getmEventType() == 5) {
            controller.applyPassword(controller.getCurAccountPsw(), true);
        } else {
            if (event.getmEventType() == 8) {
                controller.customPassword = "";
            }

            if (controller.fileReadListener != null) {
                controller.fileReadListener.onFileReadEvent(event);
            }
        }

    }
}
