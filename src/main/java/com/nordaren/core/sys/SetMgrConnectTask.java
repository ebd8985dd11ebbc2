/*
 * Connects to a manager at the address, port and type given in connect, and marks the system
 * connected on success. It notifies the registered state listeners before the caller's listener. A
 * failure reports a fixed local error instead of the system's last error.
 */
package com.nordaren.core.sys;

import com.nordaren.log.LogUtil;
import com.nordaren.core.model.XmErrInfo;
import com.nordaren.core.model.XmMgrBaseConnect;
import com.nordaren.core.sysInterface.OnXmMgrConnectStateChangeListener;
import com.nordaren.core.sysInterface.OnXmSimpleListener;

import java.util.Iterator;

class SetMgrConnectTask implements Runnable {
    final XmSystem system;
    final XmMgrBaseConnect connect;
    final OnXmSimpleListener listener;

    SetMgrConnectTask(XmSystem system, XmMgrBaseConnect connect, OnXmSimpleListener listener) {
        this.system = system;
        this.connect = connect;
        this.listener = listener;
    }

    public void run() {
        LogUtil.error("XmMgrBaseConnect", "conn ip:" + this.connect.getIp() + " port:" + this.connect.getPort() + " type:" + this.connect.getType());
        boolean bres = system.sysApi.native_SetMgrConnect(this.connect);
        LogUtil.error("XmMgrBaseConnect", "==native_SetMgrConnect after==");
        if (bres) {
            // Same order as sign-in: flag first, then each listener under the list lock.
            this.system.mgrConnected = true;
            synchronized (this.system.mgrConnectListeners) {
                Iterator it = this.system.mgrConnectListeners.iterator();
                while (it.hasNext()) {
                    OnXmMgrConnectStateChangeListener listener = (OnXmMgrConnectStateChangeListener) it.next();
                    listener.onChange(this.system.mgrConnected);
                }
            }
            // Unlike the sign-in task, the listener is used without a null check, so it must be
            // non-null.
            this.listener.onSuc();
        } else {
            // The error values are built here instead of being read from the native layer.
            this.listener.onErr(new XmErrInfo(0, 1, "native_SetMgrConnect ERROR!"));
        }
    }
}
