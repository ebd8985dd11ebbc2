/*
 * Reads the firmware version of one camera on a worker thread. The listener gets the version
 * object, or the system's last error when the call returns null. Afterwards deviceVersionTask is
 * cleared.
 */
package com.nordaren.core.sys;

import com.nordaren.util.AppLog;
import com.nordaren.core.model.XmDeviceVersion;
import com.nordaren.core.sysInterface.OnXmListener;

class GetDeviceVersionTask implements Runnable {
    final XmSystem system;
    final int cameraId;
    final OnXmListener listener;

    GetDeviceVersionTask(XmSystem system, int cameraId, OnXmListener listener) {
        this.system = system;
        this.cameraId = cameraId;
        this.listener = listener;
    }

    public void run() {
        AppLog.log("xmGetDeviceVersion thread");
        XmDeviceVersion deviceVersion = system.sysApi.native_xmGetDeviceVersion(this.cameraId);
        if (deviceVersion == null) {
            this.listener.onErr(system.xmGetErrInfo());
        } else {
            this.listener.onSuc(deviceVersion);
        }
        system.deviceVersionTask = null;
    }
}
