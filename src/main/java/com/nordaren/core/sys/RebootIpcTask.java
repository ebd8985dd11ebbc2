package com.nordaren.core.sys;

import com.nordaren.util.AppLog;
import com.nordaren.core.sysInterface.OnXmSimpleListener;

class RebootIpcTask implements Runnable {
    final InfoManagerImpl manager;
    final OnXmSimpleListener listener;

    RebootIpcTask(InfoManagerImpl infoManagerImpl, OnXmSimpleListener listener) {
        this.manager = infoManagerImpl;
        this.listener = listener;
    }

    /**
     * Issues one reboot through the manager's handle. The listener is called on both outcomes, so
     * it must be non-null.
     */
    public void run() {
        AppLog.log("xmIpcReboot thread");
        if (this.manager.api.native_ipc_reboot(this.manager.handle)) {
            this.listener.onSuc();
        } else {
            this.listener.onErr(this.manager.system.xmGetErrInfo());
        }
        // This runs on either outcome, so another reboot can be requested.
        this.manager.rebootTask = null;
    }
}
