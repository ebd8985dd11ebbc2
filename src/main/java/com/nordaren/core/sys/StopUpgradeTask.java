/*
 * Asks the native API to stop a firmware upgrade for the controller's handle and reports success,
 * or the native last error, to the listener. It then clears the controller's stopUpgradeTask
 * reference.
 */
package com.nordaren.core.sys;

import com.nordaren.util.AppLog;
import com.nordaren.core.sysInterface.OnXmSimpleListener;

class StopUpgradeTask implements Runnable {
    final OnXmSimpleListener listener;
    final InfoManagerImpl controller;

    StopUpgradeTask(InfoManagerImpl controller, OnXmSimpleListener listener) {
        this.controller = controller;
        this.listener = listener;
    }

    @Override
    public void run() {
        AppLog.logThread("xmStopUpgrade thread");
        if (!controller.api.native_xmStopUpgrade(controller.handle)) {
            listener.onErr(controller.system.xmGetErrInfo());
        } else {
            listener.onSuc();
        }
        controller.stopUpgradeTask = null;
    }
}
