/*
 * Queries the device language through a native call; on success the language type is cached in
 * allConfigInfo and the same XmLanguage goes to the listener, while a null result sends the
 * owner's error info instead.
 */
package com.nordaren.core.sys;

import com.nordaren.core.model.XmLanguage;
import com.nordaren.core.sysInterface.OnXmListener;
import com.nordaren.util.AppLog;

class GetLanguageTask implements Runnable {
    final InfoManagerImpl owner;
    final OnXmListener listener;

    GetLanguageTask(InfoManagerImpl enclosing, OnXmListener oxl) {
        owner = enclosing;
        listener = oxl;
    }

    @Override
    public void run() {
        AppLog.log("xmGetLanguage thread");
        XmLanguage ret = owner.api.native_xmGetLangType(owner.handle);
        if (ret == null) {
            listener.onErr(owner.system.xmGetErrInfo());
        } else {
            // The cache is written before onSuc, so the listener already sees the new value there.
            owner.allConfigInfo.setLanguageType(ret.getLangType());
            listener.onSuc(ret);
        }
        owner.languageTask = null;
    }
}
