/*
 * Background stream switch for live view, in which ModeAdapter is sent to the native layer as
 * ModeHd. Only after the native call succeeds does the controller store the requested mode and the
 * mode actually sent, notify listeners of the change and call onSuc.
 */
package com.nordaren.core.play;

import com.nordaren.util.AppLog;
import com.nordaren.core.model.XmStreamMode;
import com.nordaren.core.sys.XmSystem;
import com.nordaren.core.sysInterface.OnXmSimpleListener;

class StreamSwitchTask implements Runnable {
    final XmRealplayController controller;
    final XmStreamMode mode;
    final OnXmSimpleListener listener;

    StreamSwitchTask(XmRealplayController controller, XmStreamMode mode, OnXmSimpleListener listener) {
        this.controller = controller;
        this.mode = mode;
        this.listener = listener;
    }

    @Override
    public void run() {
        AppLog.info("xmSwitchStream thread");
        XmStreamMode realMode = mode;
        if (mode == XmStreamMode.ModeAdapter) {
            realMode = XmStreamMode.ModeHd;
        }
        if (controller.native_xmSwitchStream(realMode.value)) {
            controller.streamMode = mode;
            controller.fallbackStreamMode = realMode;
            controller.notifyStreamModeChanged();
            listener.onSuc();
        } else {
            // On failure the controller's stream mode fields stay unchanged.
            listener.onErr(XmSystem.getInstance().xmGetErrInfo());
        }
    }
}
