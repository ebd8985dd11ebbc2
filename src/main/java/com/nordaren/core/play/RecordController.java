/*
 * Adds recording to the capture controller. xmRecord checks the target directory, builds the final
 * .mp4 path and has the subclass record into a fixed file in the app cache. xmStopRecord hands off
 * to RecordStopTask, which copies that cache file to the final path and resets the state. The
 * fields recording, tempPath, outputPath and stopTask are shared with that task, and only one stop
 * task may be pending at a time.
 */
package com.nordaren.core.play;

import com.nordaren.util.StorageChecker;
import com.nordaren.util.task.TaskExecutor;
import com.nordaren.core.config.AppConfig;
import com.nordaren.core.model.XmErrInfo;
import com.nordaren.core.sysInterface.INordaRenRecordCtrl;
import com.nordaren.core.sysInterface.OnXmListener;
import com.nordaren.core.sysInterface.OnXmRecordEventListener;

import java.io.File;

public abstract class RecordController extends CaptureController implements INordaRenRecordCtrl {
    boolean recording = false;
    /**
     * Handle of the pending RecordStopTask; while it is null or done, another stop may be
     * submitted.
     */
    TaskExecutor.TaskHandle stopTask = null;
    private OnXmRecordEventListener recordListener;
    String tempPath;
    String outputPath;

    protected abstract boolean applyRecordListener(OnXmRecordEventListener lis);

    @Override
    public boolean isRecording() {
        return recording;
    }

    protected abstract long getRecordDuration();

    protected abstract boolean startRecording(String recordNativePath);

    @Override
    public boolean reigsterOnXmRecordEventListener(OnXmRecordEventListener listener) {
        // The listener is stored before the subclass hook runs, even if applyRecordListener then
        // returns false.
        recordListener = listener;
        return applyRecordListener(listener);
    }

    @Override
    public boolean unregisterOnXmRecordEventListener(OnXmRecordEventListener listener) {
        // Only the listener that is currently registered can be removed; any other instance leaves
        // it in place and returns false.
        if (recordListener == listener) {
            recordListener = null;
            return applyRecordListener(null);
        }
        return false;
    }

    @Override
    public boolean xmRecord(String dir, String name) {
        boolean suc = false;
        // If either the space check with 30 or the writability check fails, error 600010 is cached
        // and false is returned without changing any state.
        if (!StorageChecker.hasEnoughSpace(dir, 30) || !StorageChecker.isWritablePath(dir, false)) {
            api.native_cacheErrData(0, 600010, "have no enough memory in your phone or error path!!");
            return suc;
        }
        // For example, clip becomes clip.mp4, while clip.mp4 is kept as it is.
        if (!name.endsWith(".mp4")) {
            name = name + ".mp4";
        }
        outputPath = dir + File.separator + name;
        // Every recording is written to this same cache file name, and only the final path
        // differs.
        String cache = AppConfig.context.getCacheDir() + File.separator + "cacherecord.mp4";
        tempPath = cache;
        suc = startRecording(cache);
        if (suc) {
            recording = true;
        }
        return suc;
    }

    @Override
    public void xmStopRecord(OnXmListener<String> listener) {
        if (stopTask != null && !stopTask.isDone()) {
            if (listener != null) {
                listener.onErr(new XmErrInfo(112L, 500001L, "task already running"));
            }
            return;
        }
        if (!recording) {
            listener.onErr(new XmErrInfo(0L, 500000L, "illegal state!!"));
            api.native_cacheErrData(0, 500000, "illegal state!!");
            return;
        }
        stopTask = TaskExecutor.submit(new RecordStopTask(this, listener));
    }
}
