/*
 * Asks the native layer for the latest app version for this app's identifier code on a worker
 * thread. The outcome is logged either way, and the listener receives the version object or the
 * system's last error. Afterwards appVersionTask is cleared.
 */
package com.nordaren.core.sys;

import com.nordaren.util.AppLog;
import com.nordaren.core.config.AppConfig;
import com.nordaren.core.model.XmAppType;
import com.nordaren.core.model.XmAppVersion;
import com.nordaren.core.sysInterface.OnXmListener;

class GetAppVersionTask implements Runnable {
    final XmSystem system;
    final OnXmListener listener;

    GetAppVersionTask(XmSystem system, OnXmListener listener) {
        this.system = system;
        this.listener = listener;
    }

    public void run() {
        AppLog.log("xmGetAppVersion thread");
        // The identifier code is passed unchanged as the type id; the two branches below leave it
        // as it is.
        int typeId = AppConfig.identifierCode;
        if (AppConfig.identifierCode == XmAppType.SHOWMO.value) {
        } else if (AppConfig.identifierCode == XmAppType.IPC360.value) {
        }
        XmAppVersion version = system.sysApi.native_xmGetAppVersion(typeId);
        // A null result is the only failure signal; the error details come from the system rather
        // than from the call.
        if (version == null) {
            system.logger.log("xmGetAppVersion typeid: " + typeId + " err ");
            this.listener.onErr(system.xmGetErrInfo());
        } else {
            system.logger.log("xmGetAppVersion typeid: " + typeId + " version " + version.getVersion());
            this.listener.onSuc(version);
        }
        system.appVersionTask = null;
    }
}
