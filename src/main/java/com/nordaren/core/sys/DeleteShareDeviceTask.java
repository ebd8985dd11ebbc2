/*
 * Removes one shared user's access to a camera on a worker thread. Success is written to the
 * system logger before the listener is told. A failure passes the system's last error to the
 * listener.
 */
package com.nordaren.core.sys;

import com.nordaren.util.AppLog;
import com.nordaren.core.sysInterface.OnXmSimpleListener;

class DeleteShareDeviceTask implements Runnable {
    final XmSystem system;
    final int cameraId;
    final int sharedUserId;
    final OnXmSimpleListener listener;

    DeleteShareDeviceTask(XmSystem system, int cameraId, int sharedUserId, OnXmSimpleListener listener) {
        this.system = system;
        this.cameraId = cameraId;
        this.sharedUserId = sharedUserId;
        this.listener = listener;
    }

    public void run() {
        AppLog.log("xmDeleteShareDevice thread");
        if (system.sysApi.native_xmDeleteShareDevice(this.cameraId, this.sharedUserId)) {
            this.system.logger.log("@xmDeleteShareDevice suc cameraid:" + this.cameraId);
            this.listener.onSuc();
        } else {
            this.listener.onErr(system.xmGetErrInfo());
        }
        // Cleared on both outcomes, so the system can start another unshare request.
        system.deleteShareTask = null;
    }
}
