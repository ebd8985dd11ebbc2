/*
 * Reads the install state from the device on a worker thread, stores it in allConfigInfo, wraps it
 * in an XmInstallState for the listener, and clears installStateTask when finished.
 */
package com.nordaren.core.sys;

import com.nordaren.core.model.XmInstallState;
import com.nordaren.core.sysInterface.OnXmListener;
import com.nordaren.util.AppLog;
import com.nordaren.log.LogUtil;

class GetInstallStateTask implements Runnable {
    final InfoManagerImpl owner;
    final OnXmListener listener;

    GetInstallStateTask(InfoManagerImpl enclosing, OnXmListener oxl) {
        owner = enclosing;
        listener = oxl;
    }

    @Override
    public void run() {
        AppLog.log("xmGetInstallState thread");

        Integer ret = owner.api.native_xmGetInstallState(owner.handle);
        // A null Integer marks failure, so any int value, zero included, counts as a real state.
        if (ret == null) {
            listener.onErr(owner.system.xmGetErrInfo());
        } else {
            LogUtil.error("InstallState","---XmInstallState "+ret);
            owner.allConfigInfo.setInstallState(ret);
            XmInstallState xis = new XmInstallState(ret);
            listener.onSuc(xis);
        }
        owner.installStateTask = null;
    }
}
