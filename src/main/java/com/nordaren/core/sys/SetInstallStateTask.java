/*
 * Sends the install angle from an XmInstallState to the device on a worker thread. On success only
 * the angle is cached in the all-config info, InstallState cache listeners are notified, and onSuc
 * follows. On failure the native last error is reported, and setInstallStateTask is cleared either
 * way.
 */
package com.nordaren.core.sys;

import com.nordaren.util.AppLog;
import com.nordaren.core.model.XmInfoCacheState;
import com.nordaren.core.model.XmInstallState;
import com.nordaren.core.sysInterface.OnXmSimpleListener;

class SetInstallStateTask implements Runnable {
    final XmInstallState installState;
    final OnXmSimpleListener listener;
    final InfoManagerImpl controller;

    SetInstallStateTask(InfoManagerImpl controller, XmInstallState installState, OnXmSimpleListener listener) {
        this.controller = controller;
        this.installState = installState;
        this.listener = listener;
    }

    @Override
    public void run() {
        AppLog.logThread("xmSetInstallState thread");
        if (!controller.api.native_xmSetInstallState(controller.handle, installState.getmAngle())) {
            listener.onErr(controller.system.xmGetErrInfo());
        } else {
            controller.allConfigInfo.setInstallState(installState.getmAngle());
            controller.notifyCacheStateChanged(XmInfoCacheState.InstallState);
            listener.onSuc();
        }
        controller.setInstallStateTask = null;
    }
}
