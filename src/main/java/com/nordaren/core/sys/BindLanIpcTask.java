/*
 * Runnable that performs one native LAN camera bind on the thread that runs it. It passes the
 * stored uuid, name, token and broadcast info to the owner's native api and reports the result to
 * the listener.
 */
package com.nordaren.core.sys;

import com.nordaren.util.AppLog;
import com.nordaren.core.model.XmLanBindInfo;
import com.nordaren.core.model.XmSysDataDef;
import com.nordaren.core.sysInterface.OnXmListener;

class BindLanIpcTask implements Runnable {
    final LanSearchManager owner;
    final String uuid;
    final String name;
    final XmSysDataDef.XmBroadcastInfo broadcastInfo;
    final OnXmListener listener;

     BindLanIpcTask(LanSearchManager lanSearchManager, String u, String n, String t, XmSysDataDef.XmBroadcastInfo bi, OnXmListener l) {
        this.owner = lanSearchManager;
        this.uuid = u;
        this.name = n;
        this.token = t;
        this.broadcastInfo = bi;
        this.listener = l;
    }

    final String token;

    @Override
    public void run() {
        AppLog.log("xmStartBindLanIpc thread");
        XmLanBindInfo li = this.owner.api.native_xmBindLanIpc(this.uuid, this.name, this.token, this.broadcastInfo);
        // A null result is the only failure signal; the error details are read afterwards from the
        // owner's system object, not from the native call.
        if (li == null) {
            this.listener.onErr(this.owner.system.xmGetErrInfo());
        } else {
            this.listener.onSuc(li);
        }
    }
}
