/*
 * Runnable that stops a LAN device search for LanSearchManager2. It reports success at once when
 * no search is running; otherwise it calls the native end-search and clears the searching flag
 * only if that call succeeds.
 */
package com.nordaren.core.sys;

import com.nordaren.core.model.XmErrInfo;
import com.nordaren.core.sysInterface.OnXmSimpleListener;

class EndSearchTask implements Runnable {
    final OnXmSimpleListener listener;
    final LanSearchManager2 owner;

    EndSearchTask(LanSearchManager2 _owner, OnXmSimpleListener _listener) {
        this.owner = _owner;
        this.listener = _listener;
    }

    @Override
    public void run() {
        if (!this.owner.searching) {
            this.listener.onSuc();
            return;
        }

            this.owner.logger.log("@xmEndSearchDev ==== " + System.currentTimeMillis());
            if (this.owner.api.native_xmEndSearchDevInLan()) {
                this.owner.searching = false;
                this.listener.onSuc();
                return;
            }
            // On failure the searching flag stays true, so xmIsLanSearching still reports a
            // running search.
            this.listener.onErr(new XmErrInfo(0, -1, "native_xmEndSearchDevInLan error!"));

    }
}
