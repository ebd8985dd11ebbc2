/*
 * Background body for xmResetPswByVerifycode: sends the prefixed username, the verify code and the
 * new password to the native reset. It reports failure with owner.system's error info, or success
 * with onSuc.
 */
package com.nordaren.core.sys;

import com.nordaren.util.AppLog;
import com.nordaren.core.config.AppConfig;
import com.nordaren.core.util.CommonUtils2;
import com.nordaren.core.model.XmErrInfo;
import com.nordaren.core.sysInterface.OnXmSimpleListener;

class ResetPswByVerifyCodeTask implements Runnable {
    final AccountManagerImpl owner;
    final String username;
    final String verifycode;
    final String newpsw;
    final OnXmSimpleListener onXmSimpleListener;

    ResetPswByVerifyCodeTask(AccountManagerImpl owner, String username, String verifycode, String newpsw, OnXmSimpleListener onXmSimpleListener) {
        this.owner = owner;
        this.username = username;
        this.verifycode = verifycode;
        this.newpsw = newpsw;
        this.onXmSimpleListener = onXmSimpleListener;
    }

    @Override
    public void run() {
        AppLog.log("xmResetPswByVerifycode thread");
        boolean result;
        result = owner.api.native_xmResetPswByVerifyCode(CommonUtils2.addPrefix(username), verifycode, newpsw);
        if (!result) {
            XmErrInfo err = owner.system.xmGetErrInfo();
            onXmSimpleListener.onErr(err);
        } else {
            // Only a success is logged, and the log line holds the app identifier and prefixed
            // username but not the code or the password.
            owner.logger.log("xmResetPswByVerifycode typeid: " + AppConfig.identifierCode + " username: " + CommonUtils2.addPrefix(username));
            onXmSimpleListener.onSuc();
        }
        // Cleared after the callback so that xmResetPswByVerifycode accepts a new request.
        owner.verifyResetTask = null;
    }
}
