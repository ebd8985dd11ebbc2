/*
 * Asks the device, through the native API and the controller's handle, to start a firmware upgrade
 * from firmwarePath. The listener only learns whether that start call succeeded, or gets the
 * native last error, and startUpgradeTask is then cleared.
 */
package com.nordaren.core.sys;

import com.nordaren.util.AppLog;
import com.nordaren.core.sysInterface.OnXmSimpleListener;

class StartUpgradeTask implements Runnable {
    final String firmwarePath;
    final OnXmSimpleListener listener;
    final InfoManagerImpl controller;

    StartUpgradeTask(InfoManagerImpl controller, String firmwarePath, OnXmSimpleListener listener) {
        this.controller = controller;
        this.firmwarePath = firmwarePath;
        this.listener = listener;
    }

    @Override
    public void run() {
        AppLog.logThread("xmStartUpgrade thread");
        if (!controller.api.native_xmStartUpgrade(controller.handle, firmwarePath)) {
            listener.onErr(controller.system.xmGetErrInfo());
        } else {
            listener.onSuc();
        }
        controller.startUpgradeTask = null;
    }
}
