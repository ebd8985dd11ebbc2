/*
 * Reads the zone type from the device; on success only the zone type is cached while the whole
 * XmTimezone goes to the listener, and a null result reports the owner's error info.
 */
package com.nordaren.core.sys;

import com.nordaren.core.model.XmTimezone;
import com.nordaren.core.sysInterface.OnXmListener;
import com.nordaren.util.AppLog;

class GetTimezoneTask implements Runnable {
    final InfoManagerImpl owner;
    final OnXmListener listener;

    GetTimezoneTask(InfoManagerImpl enclosing, OnXmListener oxl) {
        owner = enclosing;
        listener = oxl;
    }

    @Override
    public void run() {
        AppLog.log("xmGetTimezoneType thread");
        XmTimezone ret = owner.api.native_xmGetZonetype(owner.handle);
        if (ret == null) {
            listener.onErr(owner.system.xmGetErrInfo());
        } else {
            owner.allConfigInfo.setZoneType(ret.getZoneType());
            listener.onSuc(ret);
        }
        // Reset on both paths, after the listener has returned.
        owner.timezoneTask = null;
    }
}
