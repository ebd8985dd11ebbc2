/*
 * Finishes a recording off the caller's thread. It asks the subclass for the recorded duration and
 * copies the cache file to the output path only when that duration is at least 40. It deletes the
 * cache file on every path, then clears recording and stopTask.
 */
package com.nordaren.core.play;

import com.nordaren.util.AppLog;
import com.nordaren.util.StorageChecker;
import com.nordaren.core.model.XmErrInfo;
import com.nordaren.core.sysInterface.OnXmListener;

import java.io.File;

class RecordStopTask implements Runnable {
    final RecordController controller;
    final OnXmListener listener;

    RecordStopTask(RecordController controller, OnXmListener listener) {
        this.controller = controller;
        this.listener = listener;
    }

    @Override
    public void run() {
        AppLog.info("xmStopRecord thread");
        long res = controller.getRecordDuration();
        controller.logger.log("@xmStopRecord  res:{}", res);
        File file = new File(controller.tempPath);
        if (res > 0) {
            // Durations from 1 to 39, like those of 0 or less, report 600012; for example, 39 is
            // discarded and 40 is copied.
            if (res < 40) {
                file.delete();
                listener.onErr(new XmErrInfo(0L, 600012L, ""));
            } else {
                boolean suc = StorageChecker.copyFile(controller.tempPath, controller.outputPath);
                file.delete();
                if (!suc) {
                    listener.onErr(new XmErrInfo(0L, 600010L, "have no enough memory in your phone or error path!!"));
                } else {
                    listener.onSuc(controller.outputPath);
                }
            }
        } else {
            file.delete();
            listener.onErr(new XmErrInfo(0L, 600012L, ""));
        }
        controller.recording = false;
        controller.stopTask = null;
    }
}
