/*
 * Captures a frame from the live stream to path, then builds a thumbnail of it at the file path
 * derived from fileDir and fileName. It reports that path or an error to the listener, and finally
 * clears the controller's thumbnailTask.
 */
package com.nordaren.core.play;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;

import com.nordaren.util.AppLog;
import com.nordaren.util.FrameDecoder;
import com.nordaren.core.model.XmErrInfo;
import com.nordaren.core.sys.XmSystem;
import com.nordaren.core.sysInterface.OnXmListener;

import java.io.File;

class ThumbnailTask implements Runnable {
    final XmRealplayController controller;
    final String path;
    final String fileDir;
    final String fileName;
    final OnXmListener listener;

    ThumbnailTask(XmRealplayController controller, String path, String fileDir, String fileName, OnXmListener listener) {
        this.controller = controller;
        this.path = path;
        this.fileDir = fileDir;
        this.fileName = fileName;
        this.listener = listener;
    }

    @Override
    public void run() {
        AppLog.info("xmThumbnail thread");
        controller.logger.log("---XmRealplayController xmThumbnail---pathname:{}", path);
        if (controller.native_capture(path, 0)) {
            String newPathName = controller.buildFilePath(fileDir, fileName);
            File fPath = new File(newPathName);
            // Any file already at the target is removed first, so the saved thumbnail replaces it.
            if (fPath.exists()) fPath.delete();
            final int divide = 128;
            Bitmap bitmap = FrameDecoder.decodeBitmap(path, divide, divide);

            float mRote = FrameDecoder.readRotation(path);
            // mRote scales the thumbnail height: -1 is treated as 1, which gives 128 by 128, and
            // 0.75 would give 128 by 96.
            if (mRote == -1) {
                mRote = 1;
            }
            // A frame that cannot be decoded has its captured file deleted and error 13 reported;
            // the success branch keeps the captured file at path.
            if (bitmap == null) {
                new File(path).delete();
                listener.onErr(new XmErrInfo(0L, 13L, ""));

            } else {
                bitmap = ThumbnailUtils.extractThumbnail(bitmap, divide, (int) (divide * mRote));
                FrameDecoder.saveBitmap(bitmap, newPathName);
                listener.onSuc(newPathName);
            }
        } else {
            listener.onErr(XmSystem.getInstance().xmGetErrInfo());
        }
        controller.thumbnailTask = null;
    }
}
