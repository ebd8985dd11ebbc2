/*
 * Sets the clock of a camera on the local network, addressed by host, on a worker thread. The
 * manager's handle is not used. The listener gets success or the system's last error, and
 * syncTimeTask is cleared afterwards.
 */
package com.nordaren.core.sys;

import com.nordaren.util.AppLog;
import com.nordaren.core.sysInterface.OnXmSimpleListener;

class SyncLanIpcTimeTask implements Runnable {
    final InfoManagerImpl manager;
    final String host;
    final OnXmSimpleListener listener;

    SyncLanIpcTimeTask(InfoManagerImpl infoManagerImpl, String host, OnXmSimpleListener listener) {
        this.manager = infoManagerImpl;
        this.host = host;
        this.listener = listener;
    }

    public void run() {
        AppLog.log("xmIpcReboot thread");
        if (this.manager.api.native_xmSyncLanIpcTime(this.host)) {
            this.listener.onSuc();
        } else {
            this.listener.onErr(this.manager.system.xmGetErrInfo());
        }
        this.manager.syncTimeTask = null;
    }
}
