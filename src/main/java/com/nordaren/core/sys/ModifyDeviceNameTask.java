/*
 * Renames the device through the native API on a worker thread and reports success, or the native
 * last error, to a simple listener. It then clears the controller's modifyNameTask, and no cached
 * name is updated here.
 */
package com.nordaren.core.sys;

import com.nordaren.util.AppLog;
import com.nordaren.core.sysInterface.OnXmSimpleListener;

class ModifyDeviceNameTask implements Runnable {
    final String deviceName;
    final OnXmSimpleListener listener;
    final InfoManagerImpl controller;

    ModifyDeviceNameTask(InfoManagerImpl controller, String deviceName, OnXmSimpleListener listener) {
        this.controller = controller;
        this.deviceName = deviceName;
        this.listener = listener;
    }

    @Override
    public void run() {
        AppLog.logThread("xmModifyDeviceName thread");
        if (!controller.api.native_xmModifyDevName(controller.handle, deviceName)) {
            listener.onErr(controller.system.xmGetErrInfo());
        } else {
            listener.onSuc();
        }
        controller.modifyNameTask = null;
    }
}
