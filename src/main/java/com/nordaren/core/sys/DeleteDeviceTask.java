/*
 * Deletes one device on a worker thread through the system's native API. On success it tells the
 * listener and then drops the camera's cached info and talk managers. On failure it reports the
 * system's last error. Either way it clears deleteDeviceTask afterwards.
 */
package com.nordaren.core.sys;

import com.nordaren.util.AppLog;
import com.nordaren.core.sysInterface.OnXmSimpleListener;

class DeleteDeviceTask implements Runnable {
    final XmSystem system;
    final int cameraId;
    final String uuid;
    final OnXmSimpleListener listener;

    DeleteDeviceTask(XmSystem system, int cameraId, String uuid, OnXmSimpleListener listener) {
        this.system = system;
        this.cameraId = cameraId;
        this.uuid = uuid;
        this.listener = listener;
    }

    public void run() {
        AppLog.log("xmDeleteDevice thread");
        if (system.sysApi.native_xmDeleteDevice(this.cameraId, this.uuid)) {
            this.listener.onSuc();
            // The listener runs before the managers are removed, so its callback still finds them.
            // The id is boxed so that remove looks it up as an object rather than as an int.
            system.infoManagers.remove(Integer.valueOf(this.cameraId));
            system.talkManagers.remove(Integer.valueOf(this.cameraId));
        } else {
            this.listener.onErr(system.xmGetErrInfo());
        }
        system.deleteDeviceTask = null;
    }
}
