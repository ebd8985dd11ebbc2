/*
 * Background body for xmResetPswByOldPsw: passes the prefixed username with the old and new
 * password to the native reset, and reports the outcome to the listener.
 */
package com.nordaren.core.sys;

import com.nordaren.util.AppLog;
import com.nordaren.core.config.AppConfig;
import com.nordaren.core.util.CommonUtils2;
import com.nordaren.core.model.XmErrInfo;
import com.nordaren.core.sysInterface.OnXmSimpleListener;

class ResetPswByOldPswTask implements Runnable {
    final AccountManagerImpl owner;
    final String username;
    final String psw;
    final String newpsw;
    final OnXmSimpleListener onXmSimpleListener;

    ResetPswByOldPswTask(AccountManagerImpl owner, String username, String psw, String newpsw, OnXmSimpleListener onXmSimpleListener) {
        this.owner = owner;
        this.username = username;
        this.psw = psw;
        this.newpsw = newpsw;
        this.onXmSimpleListener = onXmSimpleListener;
    }

    @Override
    public void run() {
        AppLog.log("xmResetPswByOldPsw thread");

        boolean result;
        result = owner.api.native_xmResetPswByPsw(CommonUtils2.addPrefix(username), psw, newpsw);
        // A false result takes its details from owner.system.xmGetErrInfo. Only a success is
        // written to owner.logger, before onSuc is called.
        if (!result) {
            XmErrInfo err = owner.system.xmGetErrInfo();
            onXmSimpleListener.onErr(err);
        } else {
            owner.logger.log("xmResetPswByOldPsw typeid: " + AppConfig.identifierCode + " username: " + CommonUtils2.addPrefix(username));
            onXmSimpleListener.onSuc();
        }
        // Runs after either callback, so the next reset call can be submitted.
        owner.resetPswTask = null;
    }
}
