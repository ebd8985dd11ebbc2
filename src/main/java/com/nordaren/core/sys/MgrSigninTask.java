/*
 * Opens the manager connection with a default XmMgrBaseConnect on a worker thread. On success it
 * sets the system's mgrConnected flag, tells every registered connection-state listener, then
 * tells the optional caller listener. On failure only the caller listener hears of it, and
 * mgrConnected is not touched.
 */
package com.nordaren.core.sys;

import com.nordaren.util.AppLog;
import com.nordaren.core.model.XmMgrBaseConnect;
import com.nordaren.core.sysInterface.OnXmMgrConnectStateChangeListener;
import com.nordaren.core.sysInterface.OnXmSimpleListener;

import java.util.Iterator;

class MgrSigninTask implements Runnable {
    final XmSystem system;
    final OnXmSimpleListener listener;

    MgrSigninTask(XmSystem system, OnXmSimpleListener listener) {
        this.system = system;
        this.listener = listener;
    }

    public void run() {
        AppLog.log("xmMgrSignin thread");
        boolean bres = this.system.sysApi.native_SetMgrConnect(new XmMgrBaseConnect());
        this.system.logger.log("@xmMgrSignin==bres:" + bres);
        if (bres) {
            // The flag is set before the listeners run, so each of them sees true when it reads
            // the system state.
            this.system.mgrConnected = true;
            // Listeners are called while the list lock is held, so one that tries to register or
            // unregister from another thread waits until all have run.
            synchronized (this.system.mgrConnectListeners) {
                Iterator it = this.system.mgrConnectListeners.iterator();
                while (it.hasNext()) {
                    OnXmMgrConnectStateChangeListener listener = (OnXmMgrConnectStateChangeListener) it.next();
                    listener.onChange(this.system.mgrConnected);
                }
            }
            // The caller's listener is optional here.
            if (this.listener != null) {
                this.listener.onSuc();
            }
        } else if (this.listener != null) {
            this.listener.onErr(this.system.xmGetErrInfo());
        }
        this.system.mgrSigninTask = null;
    }
}
