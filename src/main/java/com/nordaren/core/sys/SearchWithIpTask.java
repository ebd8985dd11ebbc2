/*
 * Runnable that starts a LAN device search aimed at the caller's list of addresses in mode 4, with
 * results going to the owner's dispatching listener. A native result of 0 sets the owner's
 * searching flag and reports success; any other value reports error code 1.
 */
package com.nordaren.core.sys;

import com.nordaren.core.model.XmErrInfo;
import com.nordaren.core.model.XmLanSearchInfo;
import com.nordaren.core.sysInterface.OnXmSimpleListener;

class SearchWithIpTask implements Runnable {
    final String[] ips;
    final OnXmSimpleListener listener;
    final LanSearchManager2 owner;

    SearchWithIpTask(LanSearchManager2 _owner, OnXmSimpleListener _listener, String[] _ips) {
        this.owner = _owner;
        this.listener = _listener;
        this.ips = _ips;
    }

    @Override
    public void run() {
        // A search already running, of either kind, is reported as success, and ips is then
        // ignored.
        if (this.owner.searching) {
            this.listener.onSuc();
            return;
        }

            XmLanSearchInfo xmin = new XmLanSearchInfo();
            xmin.setMode(4);
            xmin.setToAddr_ex(this.ips);
            // The size passed to native is the full array length, so every entry in ips is
            // searched.
            xmin.setToAddr_exSize(this.ips.length);
            xmin.setLanSearchCb(this.owner.lanSearchListener);
            int m = this.owner.api.native_xmBeginSearchDevInLan(xmin);
            if (m == 0) {
                this.owner.searching = true;
                this.listener.onSuc();
                return;
            }
            this.listener.onErr(new XmErrInfo(0, 1, "begin search error!!"));


    }
}
