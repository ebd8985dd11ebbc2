/*
 * Builds a .jpg file path and takes a snapshot on a background task, reporting the saved path or
 * an error to the listener. Subclasses supply capture(), which CaptureTask calls off the caller's
 * thread. captureTask holds the pending handle, so a new call is rejected while an earlier capture
 * has not finished.
 */
package com.nordaren.core.play;

import com.nordaren.util.StorageChecker;
import com.nordaren.util.task.TaskExecutor;
import com.nordaren.core.model.XmErrInfo;
import com.nordaren.core.sysInterface.INordaRenCaptureCtrl;
import com.nordaren.core.sysInterface.OnXmListener;

import java.io.File;

public abstract class CaptureController extends XmBasePlayController implements INordaRenCaptureCtrl {


    /**
     * Returns null when the directory neither exists nor can be created. Otherwise it adds ".jpg"
     * and a separator as needed, e.g. ("/sd/pics", "shot") gives "/sd/pics/shot.jpg", and
     * ("/sd/pics/", "a.jpg") gives "/sd/pics/a.jpg".
     */
    protected String buildFilePath(String filePath, String fileName) {
        File locFileRoot = new File(filePath);

        if (!(locFileRoot.exists() || locFileRoot.mkdirs())) {
            return null;
        }
        if(!fileName.endsWith(".jpg")) fileName = fileName + ".jpg";

        if(!filePath.endsWith(File.separator)) {
            filePath = filePath + File.separator;
        }

        return filePath + fileName;
    }


    protected abstract boolean capture(String pathName);

    TaskExecutor.TaskHandle captureTask;

    @Override
    public boolean xmCapture(String dirPath, String fileName, OnXmListener<String> listener) {
        // The handle stays non-null until CaptureTask clears it, so isDone() is what decides
        // whether an older handle still blocks.
        if(captureTask != null && !captureTask.isDone()) {
            listener.onErr(new XmErrInfo(153L, 500001L, "task already running"));
            return false;
        }
        boolean isSuccessFul = false;

        // The space check and the path check must both pass before the path is built or a task is
        // submitted.
        if (StorageChecker.checkSpace(dirPath, 1) && StorageChecker.checkPath(dirPath, false)) {
            String filePath = buildFilePath(dirPath, fileName);
            if (filePath == null) {
                listener.onErr(new XmErrInfo(0L, 12L, ""));
                return true;
            }
            captureTask = TaskExecutor.submit(new CaptureTask(this, filePath, listener));
            isSuccessFul = true;

        } else {
            // The error is cached natively first and then read back through
            // system2.xmGetErrInfo(), so the listener receives the cached code.
            api.native_cacheErrData(0, 600010, "have no enough memory in your phone or error path!!");
            listener.onErr(system2.xmGetErrInfo());
            logger.log("@xmCapture XmErrInfo.ERR_NO_HAVE_NO_MEMERY");
        }
        return isSuccessFul;
    }
}
