/*
 * Runnable that keeps calling the native cycle-broadcast start with the stored broadcast info
 * until it returns true, sleeping 100 ms between attempts, and quits early once the owner's
 * broadcastStopped flag is set.
 */
package com.nordaren.core.sys;

import com.nordaren.util.AppLog;
import com.nordaren.core.model.XmSysDataDef;

class CycleBroadcastTask implements Runnable {
    final XmSysDataDef.XmBroadcastInfo broadcastInfo;
    final LanSearchManager owner;

    CycleBroadcastTask(LanSearchManager lanSearchManager, XmSysDataDef.XmBroadcastInfo xmBroadcastInfo) {
        this.owner = lanSearchManager;
        this.broadcastInfo = xmBroadcastInfo;
    }

    @Override
    public void run() {
        AppLog.log("xmStartCycleBroadcast thread");
        while (!this.owner.api.native_xmStartCycleBroadcast(this.broadcastInfo)) {
            try {
                Thread.sleep(100);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The stop flag is checked only after a failed attempt and its sleep, so a stop takes
            // effect within about 100 ms.
            if (this.owner.broadcastStopped) {
                break;
            }
        }
        // Runs on both exits, success or stop, and clears the owner's reference to this task.
        this.owner.broadcastTask = null;
    }

}
