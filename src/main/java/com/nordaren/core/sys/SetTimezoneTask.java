/*
 * Sends a zone type plus the current time to the device, then on success caches the zone type,
 * announces the Timezone cache change and calls onSuc; on failure it reports the owner's error
 * info.
 */
package com.nordaren.core.sys;

import android.text.format.Time;

import com.nordaren.core.model.XmInfoCacheState;
import com.nordaren.core.model.XmTimezone;
import com.nordaren.core.sysInterface.OnXmSimpleListener;
import com.nordaren.util.AppLog;

class SetTimezoneTask implements Runnable {
    final InfoManagerImpl owner;
    final XmTimezone timezone;
    final OnXmSimpleListener listener;

    SetTimezoneTask(InfoManagerImpl enclosing, XmTimezone xtz, OnXmSimpleListener oxsl) {
        owner = enclosing;
        timezone = xtz;
        listener = oxsl;
    }

    @Override
    public void run() {
        AppLog.log("xmSetTimezoneType thread");

        Time time = new Time();
        time.setToNow();
        // toMillis(true) gives epoch milliseconds ignoring the daylight-saving flag; dividing by
        // 1000L truncates to whole seconds, so 5,999 ms becomes 5.
        boolean ret = owner.api.native_xmSetZonetype(owner.handle, timezone.getZoneType(), time.toMillis(true) / 1000L);
        if (!ret) {
            listener.onErr(owner.system.xmGetErrInfo());
        } else {
            owner.allConfigInfo.setZoneType(timezone.getZoneType());
            owner.notifyCacheStateChanged(XmInfoCacheState.Timezone);
            listener.onSuc();
        }
        owner.timezoneSetTask = null;
    }
}
