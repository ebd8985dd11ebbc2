/*
 * Background body for xmCheckVerifyCode: sends the prefixed username and the code to the native
 * check and maps its numeric answer onto OnCheckVerifyCodeListener.
 */
package com.nordaren.core.sys;

import com.nordaren.util.AppLog;
import com.nordaren.core.config.AppConfig;
import com.nordaren.core.util.CommonUtils2;
import com.nordaren.core.model.XmErrInfo;
import com.nordaren.core.sysInterface.OnCheckVerifyCodeListener;

class CheckVerifyCodeTask implements Runnable {
    final AccountManagerImpl owner;
    final String username;
    final String verifyCode;
    final OnCheckVerifyCodeListener onCheckVerifyCodeListener;

    CheckVerifyCodeTask(AccountManagerImpl owner, String username, String verifyCode, OnCheckVerifyCodeListener onCheckVerifyCodeListener) {
        this.owner = owner;
        this.username = username;
        this.verifyCode = verifyCode;
        this.onCheckVerifyCodeListener = onCheckVerifyCodeListener;
    }

    @Override
    public void run() {
        AppLog.log("xmCheckVerifyCode thread");
        Integer result;
        result = owner.api.native_xmCheckVerifyCode(CommonUtils2.addPrefix(username), verifyCode);
        // null means the native call failed, so the error details come from owner.system. The
        // values 0, 1 and 2 map to success, code not existing and code not correct, and any other
        // value produces no callback at all.
        if (result == null) {
            XmErrInfo err = owner.system.xmGetErrInfo();
            onCheckVerifyCodeListener.onErr(err);
        } else if (result == 0) {
            onCheckVerifyCodeListener.onSuc();
        } else if (result == 1) {
            onCheckVerifyCodeListener.onCodeNotExist();
        } else if (result == 2) {
            onCheckVerifyCodeListener.onCodeNotCorrect();
        }
        owner.logger.log("xmCheckVerifyCode typeid: "+AppConfig.identifierCode+" username: "+ CommonUtils2.addPrefix(username));
        // Clearing the handle lets the next xmCheckVerifyCode submit without waiting for isDone.
        owner.verifyCheckTask = null;
    }
}
