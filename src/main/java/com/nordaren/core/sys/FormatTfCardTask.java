/*
 * Formats the card through a native call on the owner's handle, reports failure with the owner's
 * error info, and clears formatTfTask after either outcome.
 */
package com.nordaren.core.sys;

import com.nordaren.core.sysInterface.OnXmSimpleListener;
import com.nordaren.util.AppLog;

class FormatTfCardTask implements Runnable {
    final InfoManagerImpl owner;
    final OnXmSimpleListener listener;

    FormatTfCardTask(InfoManagerImpl enclosing, OnXmSimpleListener oxsl) {
        owner = enclosing;
        listener = oxsl;
    }

    @Override
    public void run() {
        AppLog.log("xmFormatTfCard thread");
        boolean ret = owner.api.native_ipc_tfcardFormat(owner.handle);
        if (!ret) {
            listener.onErr(owner.system.xmGetErrInfo());
        } else {
            // The cached card list is reset to null only after a successful format, and before
            // onSuc.
            owner.allConfigInfo.setTfCard(null);
            listener.onSuc();
        }
        owner.formatTfTask = null;
    }
}
