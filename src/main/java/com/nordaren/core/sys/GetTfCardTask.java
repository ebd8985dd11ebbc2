/*
 * Loads the card list from the device, caches it in allConfigInfo and passes it on to the
 * listener; a null list stands for failure and sends the owner's error info.
 */
package com.nordaren.core.sys;

import com.nordaren.core.model.XmTFCard;
import com.nordaren.core.sysInterface.OnXmListener;
import com.nordaren.util.AppLog;

import java.util.List;

class GetTfCardTask implements Runnable {
    final InfoManagerImpl owner;
    final OnXmListener listener;

    GetTfCardTask(InfoManagerImpl enclosing, OnXmListener oxl) {
        owner = enclosing;
        listener = oxl;
    }

    @Override
    public void run() {
        AppLog.log("xmGetTFCard thread");
        List<XmTFCard> ret = owner.api.native_xmGetTFCardInfo(owner.handle);
        if (ret == null) {
            listener.onErr(owner.system.xmGetErrInfo());
        } else {
            // Written before onSuc, so the listener sees the new list in the cache.
            owner.allConfigInfo.setTfCard(ret);
            listener.onSuc(ret);
        }
        owner.tfCardTask = null;
    }
}
