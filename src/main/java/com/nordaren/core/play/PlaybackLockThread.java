/*
 * Helper thread for PlaybackStartTask that runs the native camera lock for the task's camera id.
 * It hands the boolean result back through the shared AtomicBoolean, which the task reads after
 * join.
 */
package com.nordaren.core.play;

import java.util.concurrent.atomic.AtomicBoolean;

class PlaybackLockThread extends Thread {
    final PlaybackStartTask task;
    final AtomicBoolean lockResult;

    PlaybackLockThread(PlaybackStartTask task, AtomicBoolean lockResult) {
        this.task = task;
        this.lockResult = lockResult;
    }

    @Override
    public void run() {
        super.run();
        boolean res = task.controller.native_xmLockCamera(task.cameraId);
        lockResult.set(res);
    }
}
