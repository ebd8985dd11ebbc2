/*
 * Moves the session to the management server for a new country. It refreshes netConfigManager with
 * the country code, resolves a server code and then its IP, and stores both plus the country on
 * XmSystem. It then disconnects, logs out and reconfigures the native layer with the new IP. The
 * listener receives the new server code or an error, and relocateSemaphore is released on the
 * parse-error, normal and exception paths.
 */
package com.nordaren.core.sys;

import android.text.TextUtils;

import com.nordaren.util.AppLog;
import com.nordaren.core.model.XmErrInfo;
import com.nordaren.core.sysInterface.OnXmListener;
import com.nordaren.log.LogUtil;

class RelocateCountryTask implements Runnable {
    final String countryCode;
    final OnXmListener listener;
    final XmSystem system;

    RelocateCountryTask(XmSystem system, String countryCode, final OnXmListener listener) {
        this.system = system;
        this.countryCode = countryCode;
        this.listener = listener;
    }

    @Override
    public void run() {
        AppLog.trace("xmReLocateCountry thread");
        try {
            this.system.netConfigManager.updateContext(this.system.context, this.countryCode);
            String ip = null;
            String strServerCode = this.system.netConfigManager.getServerCode();
            // The IP lookup is skipped for an empty server code, leaving ip null so the check
            // below reports the parse error.
            if (!TextUtils.isEmpty(strServerCode)) {
                ip = this.system.netConfigManager.getServerIp(strServerCode);
            }

            if (TextUtils.isEmpty(strServerCode) || TextUtils.isEmpty(ip)) {
                if (listener != null)
                    listener.onErr(new XmErrInfo(-100, 30001, "xmReLocateCountry parse login ip err"));
                this.system.relocateSemaphore.release();
                this.system.logger.log("@xmReLocateCountry parse login ip err");
                return;
            }

            this.system.logger.log("@xmReLocateCountry,the parsed servercode is:{},contrycode is:{},mgrip is:{},first login servercode is:{}", strServerCode, countryCode, ip, this.system.serverCode);
            this.system.serverCode = strServerCode;
            this.system.serverCodeConfigType = 3;
            this.system.mgrIp = ip;
            this.system.userLoginCountry = this.countryCode;
            LogUtil.error("MgrDisconn", "===native_xmReConfigMgrIp------==");
            // Here the manager connection is dropped before logout, the reverse of the order used
            // in ConnectDevTask.
            this.system.xmMgrDisconnect();
            if (this.system.loginedAccount != null)
                this.system.xmLogout();
            boolean reconfigured = this.system.sysApi.native_xmReConfigMgrIp(ip);
            // onSuc returns serverCode read back from XmSystem, which was just set to
            // strServerCode.
            if (listener != null) {
                if (!reconfigured)
                    listener.onErr(this.system.xmGetErrInfo());
                else
                    listener.onSuc(this.system.serverCode);
            }

            this.system.relocateSemaphore.release();
            this.system.logger.log("@xmReLocateCountry over");
        } catch (Exception e) {
            this.system.logger.log("@xmReLocateCountry Exception " + e.toString());

            this.system.relocateSemaphore.release();
            if (listener != null)
                listener.onErr(this.system.xmGetErrInfo());
        }
        this.system.reLocateCountryTask = null;
    }
}
