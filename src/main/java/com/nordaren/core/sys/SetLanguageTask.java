/*
 * Sends a new language type to the device; only when the native call reports true does it update
 * the cached language, tell the owner that the Language cache entry changed, and call onSuc.
 * setLanguageTask is cleared on both paths.
 */
package com.nordaren.core.sys;

import com.nordaren.core.model.XmInfoCacheState;
import com.nordaren.core.model.XmLanguage;
import com.nordaren.core.sysInterface.OnXmSimpleListener;
import com.nordaren.util.AppLog;

class SetLanguageTask implements Runnable {
    final InfoManagerImpl owner;
    final XmLanguage language;
    final OnXmSimpleListener listener;

    SetLanguageTask(InfoManagerImpl enclosing, XmLanguage xl, OnXmSimpleListener oxsl) {
        owner = enclosing;
        language = xl;
        listener = oxsl;
    }

    @Override
    public void run() {
        AppLog.log("xmSetLanguageType thread");
        boolean ret = owner.api.native_xmSetLangType(owner.handle, language.getLangType());
        if (!ret) {
            // On failure the cache keeps its old language and no change is announced.
            listener.onErr(owner.system.xmGetErrInfo());
        } else {
            owner.allConfigInfo.setLanguageType(language.getLangType());
            owner.notifyCacheStateChanged(XmInfoCacheState.Language);
            listener.onSuc();
        }
        owner.setLanguageTask = null;
    }
}
