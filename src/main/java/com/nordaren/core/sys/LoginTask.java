/*
 * Logs in a user on a worker thread while holding the system's relocate semaphore, so that a
 * single login at a time runs through to its device fetch. It builds the login info with the
 * prefixed username, language index, platform code and token, then calls the native login. On
 * success it strips the prefix from the returned username and hands off to getDeviceListForLogin.
 * LoginDevicesCallback releases the semaphore once the device list resolves. Failures and
 * exceptions release it here and report the system's last error.
 */
package com.nordaren.core.sys;

import com.xm.logger_lib.LogAction;
import com.xm.logger_lib.LogArg;
import com.xm.logger_lib.XmLogger;
import com.nordaren.util.AppLog;
import com.nordaren.log.LogUtil;
import com.nordaren.core.config.AppConfig;
import com.nordaren.core.model.XmErrInfo;
import com.nordaren.core.model.XmSysDataDef;
import com.nordaren.core.sysInterface.OnXmListener;
import com.nordaren.core.util.CommonUtils2;

class LoginTask implements Runnable {
    final XmSystem system;
    final String username;
    final String password;
    final int tokenType;
    final String token;
    final OnXmListener listener;

    LoginTask(XmSystem xmSystem, String username, String password, int tokenType, String token, OnXmListener listener) {
        this.system = xmSystem;
        this.username = username;
        this.password = password;
        this.tokenType = tokenType;
        this.token = token;
        this.listener = listener;
    }

    public void run() {
        AppLog.log("xmLogin thread");
        system.logger.log("@xmLogin begin login exec");
        try {
            // Blocks until any earlier login has finished its device fetch. If acquiring throws,
            // the exception is printed and the login goes ahead anyway.
            this.system.relocateSemaphore.acquire();
        } catch (Exception e) {
            e.printStackTrace();
        }
        system.logger.log("@xmLogin mRelocateSem.acquired");
        try {
            system.logger.log("@xmLogin begin login");
            XmSysDataDef.XmLoginInfo loginInfo = new XmSysDataDef.XmLoginInfo();
            // The native side receives the prefixed name; the prefix is stripped again from the
            // account that comes back.
            loginInfo.username = CommonUtils2.addPrefix(this.username);
            LogUtil.error("ToPlatform", "=========username " + loginInfo.username);
            loginInfo.psw = this.password;
            loginInfo.localeLang = CommonUtils2.getLanguageIndex(this.system.context);
            loginInfo.platformType = AppConfig.identifierCode;
            // The user type is always sent as 1 from this path.
            loginInfo.usertype = 1;
            loginInfo.mTokenType = this.tokenType;
            loginInfo.token = this.token;
            // The token value is masked in logs; only whether it is null shows.
            system.logger.log("@xmLogin tokentype:" + loginInfo.mTokenType + "---token:" + (loginInfo.token == null ? null : "***"));
            LogUtil.error("Demo", "@xmLogin tokentype:" + loginInfo.mTokenType + "---token:" + (loginInfo.token == null ? null : "***"));
            system.loginedAccount = system.sysApi.native_xmLogin(loginInfo);
            // This is logged whether or not the login returned an account.
            XmLogger.logProcessing(LogAction.Login, new LogArg("log", "#native_xmLogin suc!"), new LogArg("countrycode", system.userLoginCountry), new LogArg("servercode", system.serverCode));
            if (system.loginedAccount != null) {
                system.loginedAccount.setmUsername(CommonUtils2.removePrefix(system.loginedAccount.getmUsername()));
                // The semaphore is still held here and is released by LoginDevicesCallback when
                // the device list succeeds or fails.
                system.getDeviceListForLogin(this.listener, system.loginedAccount);
                system.logger.log("@xmLogin login suc:" + loginInfo.username);
            } else {
                XmErrInfo errInfo = system.xmGetErrInfo();
                XmLogger.logProcessing(LogAction.Login, new LogArg("errcode", "" + errInfo.errCode));
                this.listener.onErr(errInfo);
                // No device fetch follows a failed login, so the semaphore has to be released on
                // this path.
                system.relocateSemaphore.release();
                system.logger.log("@xmLogin login err username:{} id:{} code:{} describe:{}", loginInfo.username, Long.valueOf(errInfo.errId), Long.valueOf(errInfo.errCode), errInfo.discribe);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            system.logger.log("@xmLogin exception " + e2.getMessage());
            XmLogger.logProcessing(LogAction.Login, new LogArg("log", "#native_xmLogin Exception:" + e2.getMessage()), new LogArg("errcode", "-1"));
            // The semaphore is released before the listener is told, so a listener that starts a
            // new login does not block on it.
            system.relocateSemaphore.release();
            this.listener.onErr(system.xmGetErrInfo());
        }
        system.loginTask = null;
    }
}
