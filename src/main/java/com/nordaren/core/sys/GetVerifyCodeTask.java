/*
 * Background body for xmGetVerifycode: asks the native layer to send a verify code, then either
 * starts or cancels the per-user countdown that AccountManagerImpl stored in timeLimits.
 */
package com.nordaren.core.sys;

import com.nordaren.util.AppLog;
import com.nordaren.core.config.AppConfig;
import com.nordaren.core.util.CommonUtils2;
import com.nordaren.core.model.XmErrInfo;
import com.nordaren.core.sysInterface.OnXmSimpleListener;

class GetVerifyCodeTask implements Runnable {
    final AccountManagerImpl owner;
    final String username;
    final OnXmSimpleListener onXmSimpleListener;

    GetVerifyCodeTask(AccountManagerImpl owner, String username, OnXmSimpleListener onXmSimpleListener) {
        this.owner = owner;
        this.username = username;
        this.onXmSimpleListener = onXmSimpleListener;
    }

    @Override
    public void run() {
        AppLog.log("xmGetVerifycode thread");
        boolean result;
        String country = CommonUtils2.addPrefix(username);
        result = owner.api.native_xmGetVerifyCode(country, CommonUtils2.getLanguageIndex(AppConfig.context), AppConfig.identifierCode);
        // On failure the entry is removed, so the user may ask again at once instead of waiting 90
        // seconds.
        if (!result) {
            owner.timerTask.stop();
            synchronized (owner.timeLimits) {
                owner.timeLimits.remove(username);
            }
            XmErrInfo err = owner.system.xmGetErrInfo();
            onXmSimpleListener.onErr(err);
        } else {
            onXmSimpleListener.onSuc();
            // The entry is expected here because xmGetVerifycode stored it before submitting this
            // task. Ticking once right away makes the listener see 89 before the first scheduled
            // tick.
            AccountManagerImpl.TimeLimitEntry tle = owner.timeLimits.get(username);
            tle.setCounting(true);
            owner.timerTask.onTick();
            owner.timerTask.schedule(1000, true);
        }
        owner.logger.log("xmGetVerifycode typeid: "+AppConfig.identifierCode+" username: "+ CommonUtils2.addPrefix(username));
        owner.verifyCodeTask = null;
    }
}
