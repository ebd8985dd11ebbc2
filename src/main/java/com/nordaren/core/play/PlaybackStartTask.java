/*
 * Background job that opens playback of a remote file on one camera. It releases the previous
 * session, locks the camera on a separate thread and waits for that thread, then starts native
 * playback. On success it applies the passwords and marks the controller as playing; on failure it
 * undoes the lock and the view. Each exit clears playProcessing, releases playSemaphore, reports
 * to the listener exactly once and drops the controller's playTask reference.
 */
package com.nordaren.core.play;

import android.text.TextUtils;

import com.xm.logger_lib.LogAction;
import com.xm.logger_lib.LogArg;
import com.xm.logger_lib.XmLogger;
import com.nordaren.core.model.XmErrInfo;
import com.nordaren.core.model.XmRemoteFile;
import com.nordaren.core.sys.XmSystem;
import com.nordaren.core.sysInterface.OnXmListener;

import java.util.concurrent.atomic.AtomicBoolean;

class PlaybackStartTask implements Runnable {
    final XmPlaybackController controller;
    final int cameraId;
    final XmRemoteFile file;
    final int mode;
    final OnXmListener listener;

    PlaybackStartTask(XmPlaybackController controller, int cameraId, XmRemoteFile file, int mode, OnXmListener listener) {
        this.controller = controller;
        this.cameraId = cameraId;
        this.file = file;
        this.mode = mode;
        this.listener = listener;
    }

    @Override
    public void run() {
        controller.logger.log("@xmStartPlayback　task exec===");
        controller.releaseSystem();
        // If join is interrupted before the lock thread finishes, the value may still be false,
        // and that is treated as a failed lock.
        final AtomicBoolean lockResult = new AtomicBoolean(false);
        Thread task = new PlaybackLockThread(this, lockResult);
        task.start();
        try {
            task.join();
        } catch (Exception ignored) {
        }
        boolean isLockSuc = lockResult.get();
        controller.logger.log("@xmStartPlayback　native_xmLockCamera exec===");
        if (isLockSuc) {
            XmLogger.logProcessing(LogAction.Playback, new LogArg("log", "#native_xmLockCamera suc"));
            if (controller.native_xmStartPlayback(file, mode)) {
                // The camera id is stored on the controller only after playback starts, because
                // the password lookups below and the security listener read controller.cameraId.
                controller.cameraId = cameraId;
                //先用Native,然后更新为自定义
                controller.applyPassword(controller.getDefaultSecurityPsw(controller.cameraId), true);
                // A null or empty custom password from SecurityPswStore skips the second
                // applyPassword call, leaving only the default password applied.
                String mCustomPsw = SecurityPswStore.getCustomPsw(controller.cameraId);
                if (!TextUtils.isEmpty(mCustomPsw))
                    controller.applyPassword(mCustomPsw, false);
                controller.logger.log("@xmStartPlayback ==DefaultSecurityPsw applied, customPsw set:" + !TextUtils.isEmpty(mCustomPsw));
                XmLogger.logProcessing(LogAction.Playback, new LogArg("log", "#native_xmStartPlayback suc"));
                controller.logger.log("@xmStartPlayback suc---{}", cameraId);
                controller.playing = true;
                controller.playProcessing = false;
                // The permit and the playProcessing flag are freed before the listener runs, so
                // the callback already sees the controller as idle.
                controller.playSemaphore.release();
                listener.onSuc(controller.curPlayId);
                controller.logger.log("@xmStartPlayback start over suc== ");
            } else {
                XmErrInfo errInfo = XmSystem.getInstance().xmGetErrInfo();
                controller.logger.log("@xmStartPlayback native_xmStart fai== " + errInfo.toString());
                controller.playing = false;
                // The start failed after a successful lock, so the lock is undone here; the
                // lock-failure branch below has nothing to unlock.
                controller.native_xmUnlockCamera();
                controller.detachDisplayView();
                controller.playProcessing = false;
                controller.playSemaphore.release();
                listener.onErr(errInfo);
                controller.logger.log("@xmStartPlayback start over fai== " + errInfo.toString());
            }
            controller.playTask = null;
        } else {
            controller.playing = false;
            controller.detachDisplayView();
            controller.playProcessing = false;
            controller.playSemaphore.release();
            listener.onErr(XmSystem.getInstance().xmGetErrInfo());
            controller.playTask = null;
            controller.logger.log("@xmStartPlayback lock camera error== ");
        }
    }
}
