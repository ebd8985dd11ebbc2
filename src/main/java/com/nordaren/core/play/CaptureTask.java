/*
 * Performs one snapshot on a worker thread: it calls the owner's capture, checks the size of the
 * written file, and sends the path or the current XmSystem error to the listener. It then clears
 * the owner's captureTask so that a later capture can start.
 */
package com.nordaren.core.play;

import com.nordaren.util.AppLog;
import com.nordaren.core.sys.XmSystem;
import com.nordaren.core.sysInterface.OnXmListener;

import java.io.File;

class CaptureTask implements Runnable {

    final CaptureController owner;

    final String filePath;

    final OnXmListener listener;

    CaptureTask(CaptureController owner, String filePath, OnXmListener listener) {
        this.owner = owner;
        this.filePath = filePath;
        this.listener = listener;
    }

    @Override
    public void run() {
        AppLog.info("xmCapture thread");
        if (owner.capture(filePath)) {

            File locFile = new File(filePath);
            // a capture smaller than this is treated as an empty picture
            if (locFile.length() < 2048) {
                owner.logger.log("@xmCapture file.length err " + locFile.length());
                // The undersized file is removed, so the path is never reported with a near-empty
                // picture on disk.
                locFile.delete();
                listener.onErr(XmSystem.getInstance().xmGetErrInfo());
            } else {
                listener.onSuc(filePath);
            }
        } else {
            owner.logger.log("@xmCapture capture err " + XmSystem.getInstance().xmGetErrInfo().errCode);
            listener.onErr(XmSystem.getInstance().xmGetErrInfo());
        }
        // The handle is cleared on both the success and the error branch, after the listener has
        // been called.
        owner.captureTask = null;
    }
}
