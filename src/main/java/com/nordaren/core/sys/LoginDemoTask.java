/*
 * Logs in with the demo account on a worker thread. On success it chains into the device-list
 * fetch for that account. On failure it reports the error and releases the relocate semaphore
 * itself.
 */
package com.nordaren.core.sys;

import com.nordaren.util.AppLog;
import com.nordaren.core.model.XmErrInfo;
import com.nordaren.core.sysInterface.OnXmListener;

class LoginDemoTask implements Runnable {
    final XmSystem system;
    final OnXmListener listener;

    LoginDemoTask(XmSystem system, OnXmListener listener) {
        this.system = system;
        this.listener = listener;
    }

    public void run() {
        AppLog.log("xmLoginDemo thread");
        try {
            system.logger.log("@xmLoginDemo begin login");
            // Stored on the system, so LoginDevicesCallback can log out again if the device list
            // cannot be loaded.
            system.loginedAccount = system.sysApi.native_xmLoginDemoAccount(1);
            if (system.loginedAccount != null) {
                system.getDeviceListForLogin(this.listener, system.loginedAccount);
            } else {
                XmErrInfo xmErrInfo = system.xmGetErrInfo();
                this.listener.onErr(xmErrInfo);
                // On success the semaphore is released later by the device-list callback. Here no
                // such callback will run, so it is released now.
                system.relocateSemaphore.release();
                system.logger.log("@xmLoginDemo xmLoginDemo err id:{} code:{} describe:{}", Long.valueOf(xmErrInfo.errId), Long.valueOf(xmErrInfo.errCode), xmErrInfo.discribe);
            }
        } catch (Exception e) {
            system.logger.log("@xmLoginDemo exception");
            // An exception also releases the semaphore, but the listener is not notified on this
            // path.
            system.relocateSemaphore.release();
        }
        system.demoLoginTask = null;
    }
}
