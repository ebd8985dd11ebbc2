/*
 * Fetches the Wi-Fi settings with a native call, stores the returned object in allConfigInfo and
 * hands it to the listener, or reports the owner's error info when the call returns null.
 */
package com.nordaren.core.sys;

import com.nordaren.core.model.XmWifi;
import com.nordaren.core.sysInterface.OnXmListener;
import com.nordaren.util.AppLog;

class GetWifiTask implements Runnable {
    final InfoManagerImpl owner;
    final OnXmListener listener;

    GetWifiTask(InfoManagerImpl enclosing, OnXmListener oxl) {
        owner = enclosing;
        listener = oxl;
    }

    @Override
    public void run() {
        AppLog.log("xmGetWifi thread");
        XmWifi ret = owner.api.native_xmGetWifi(owner.handle);
        if (ret == null) {
            listener.onErr(owner.system.xmGetErrInfo());
        } else {
            owner.allConfigInfo.setWifi(ret);
            listener.onSuc(ret);
        }
        // Cleared only after the callback has returned.
        owner.wifiTask = null;
    }
}
