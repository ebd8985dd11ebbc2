/*
 * Bridges the device-list fetch that follows a login to the caller's login listener. A loaded list
 * turns into onSuc with the account, not with the devices. A failure logs out and clears the
 * system's logged-in account. Both paths release the relocate semaphore that login holds, and they
 * do so after the listener returns or throws.
 */
package com.nordaren.core.sys;

import com.xm.logger_lib.LogAction;
import com.xm.logger_lib.LogArg;
import com.xm.logger_lib.XmLogger;
import com.nordaren.core.model.XmAccount;
import com.nordaren.core.model.XmDevice;
import com.nordaren.core.model.XmErrInfo;
import com.nordaren.core.sysInterface.OnXmListener;

import java.util.List;

class LoginDevicesCallback implements OnXmListener {
    final XmSystem system;
    final OnXmListener listener;
    final XmAccount account;

    LoginDevicesCallback(XmSystem xmSystem, OnXmListener listener, XmAccount account) {
        this.system = xmSystem;
        this.listener = listener;
        this.account = account;
    }

    /**
     * 登录成功后获取设备列表
     * @param devices 设备列表
     */
    public void onDevicesLoaded(List<XmDevice> devices) {
        this.system.logger.log("@xmLogin login getDeviceAfterLoginSucceed suc");
        XmLogger.logProcessing(LogAction.Login, new LogArg("log", "#xmGetDeviceList suc"));
        try {
            // Listener exceptions are caught so that the semaphore below is still released.
            this.listener.onSuc(this.account);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This release pairs with the acquire done at the start of a login.
        this.system.relocateSemaphore.release();
    }

    public void onErr(XmErrInfo errInfo) {
        // A failed device load undoes the login, so no account stays marked as logged in.
        if (this.system.loginedAccount != null) {
            this.system.sysApi.native_xmLogout();
            this.system.loginedAccount = null;
        }
        // The errInfo argument is not used; the error reported is read again from the system.
        XmErrInfo xmErrInfo = this.system.xmGetErrInfo();
        XmLogger.logProcessing(LogAction.Login, new LogArg("log", "#xmGetDeviceList err errcode:" + xmErrInfo.errCode), new LogArg("errcode", "" + xmErrInfo.errCode));
        try {
            this.listener.onErr(xmErrInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.system.relocateSemaphore.release();
        this.system.logger.log("@xmLogin login error getDevice id:{} code:{} describe:{}", Long.valueOf(xmErrInfo.errId), Long.valueOf(xmErrInfo.errCode), xmErrInfo.discribe);
    }

    public void onSuc(Object obj) {
        // The result is cast straight to a list. Any non-list object here throws a
        // ClassCastException before the semaphore is released.
        onDevicesLoaded((List) obj);
    }
}
