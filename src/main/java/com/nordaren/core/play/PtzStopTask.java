/*
 * Background teardown of a PTZ session. It releases the handler and decoding state and detaches
 * the native status and capture listeners. It stops a running union under ptzLock, clears the
 * security password, and resets the camera id to -1 and the picture path to empty. It then drops a
 * local connection when one was in use and finally calls the listener if one was given.
 */
package com.nordaren.core.play;

import com.nordaren.util.AppLog;
import com.nordaren.core.sysInterface.OnXmSimpleListener;

class PtzStopTask implements Runnable {
    final XmPTZPlayController controller;
    final OnXmSimpleListener listener;

    PtzStopTask(XmPTZPlayController controller, OnXmSimpleListener listener) {
        this.controller = controller;
        this.listener = listener;
    }

    @Override
    public void run() {
        AppLog.info("stopPTZ thread");
        controller.logger.log("@stopPTZ exec");
        controller.releaseHandler();
        controller.logger.log("@stopPTZ cleanExec over");
        controller.reset();
        controller.logger.log("@stopPTZ cleanDecode over");
        controller.native_setPTZStatusListener(null);
        controller.native_ipc_setCaptureListener(null);
        synchronized (controller.ptzLock) {
            if (controller.unionRunning) {
                controller.native_stopUnion();
                controller.unionRunning = false;
            }
        }
        controller.native_set_security("", false);
        controller.ptzPlaying = false;
        // This is logged before the reset so that the id and path being released still appear in
        // the log.
        controller.logger.log("@stopPTZ suc cameraid:" + controller.cameraId + " path " + controller.picturePath);
        controller.cameraId = -1;
        controller.picturePath = "";
        if (controller.localConnEnabled && controller.isRemoteAccount()) {
            controller.native_disconnPtzLocal();
            controller.native_setLocalConn(false);
        }
        if (null != listener) {
            listener.onSuc();
        }
    }
}
