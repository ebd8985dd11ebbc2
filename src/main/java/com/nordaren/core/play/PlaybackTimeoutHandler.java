/*
 * Called by TaskExecutor when a queued playback start task times out. It clears playProcessing
 * and, only if a listener was given, reports error 107 with code 15000 and logs the timeout.
 */
package com.nordaren.core.play;

import com.nordaren.util.task.TaskExecutor;
import com.nordaren.core.model.XmErrInfo;
import com.nordaren.core.sysInterface.OnXmListener;

class PlaybackTimeoutHandler implements TaskExecutor.TimeoutListener {
    final XmPlaybackController controller;
    final OnXmListener listener;

    PlaybackTimeoutHandler(XmPlaybackController controller, OnXmListener listener) {
        this.controller = controller;
        this.listener = listener;
    }

    @Override
    public void onTimeout(TaskExecutor.TaskHandle handle) {
        controller.playProcessing = false;
        if (listener != null) {
            listener.onErr(new XmErrInfo(107L, 15000L, ""));
            controller.logger.log("######your pool put in too many task,playback task timeout,limit:15 second!!");
        }
    }
}
