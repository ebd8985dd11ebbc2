/*
 * Runs one calibration of a camera on a worker thread through the manager's native API and handle,
 * passing a fixed 0 as the second argument. It reports success or the system's last error to the
 * listener. It then clears the manager's calibrateTask slot so a later calibration can be started.
 */
package com.nordaren.core.sys;

import com.nordaren.util.AppLog;
import com.nordaren.core.sysInterface.OnXmSimpleListener;

class CalibrateIpcTask implements Runnable {
    final InfoManagerImpl manager;
    final OnXmSimpleListener listener;

    CalibrateIpcTask(InfoManagerImpl infoManagerImpl, OnXmSimpleListener listener) {
        this.manager = infoManagerImpl;
        this.listener = listener;
    }

    public void run() {
        AppLog.log("xmIpcCalibrate thread");
        if (this.manager.api.native_ipc_calibrate(this.manager.handle, 0)) {
            this.listener.onSuc();
        } else {
            this.listener.onErr(this.manager.system.xmGetErrInfo());
        }
        this.manager.calibrateTask = null;
    }
}
