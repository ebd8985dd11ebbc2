/*
 * Timeout callback that TaskExecutor invokes when a queued live-view start task times out. It
 * clears playProcessing, logs the timeout and, when a listener was supplied, reports error 112
 * with code 15000 through onStartErr.
 */
package com.nordaren.core.play;

import com.nordaren.util.task.TaskExecutor;
import com.nordaren.core.model.XmErrInfo;
import com.nordaren.core.sysInterface.OnXmStartResultListener;

class RealplayTimeoutHandler implements TaskExecutor.TimeoutListener {
    final XmRealplayController controller;
    final OnXmStartResultListener listener;

    RealplayTimeoutHandler(XmRealplayController controller, OnXmStartResultListener listener) {
        this.controller = controller;
        this.listener = listener;
    }

    @Override
    public void onTimeout(TaskExecutor.TaskHandle handle) {
        controller.playProcessing = false;
        controller.logger.log("######your pool put in too many task,realplay task timeout,limit:15 second!!");
        if (listener != null) {
            listener.onStartErr(new XmErrInfo(112L, 15000L, ""));
        }
    }
}
