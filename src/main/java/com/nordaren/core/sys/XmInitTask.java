/*
 * Initializes the native layer and its server settings. It refreshes netConfigManager and resolves
 * a server code, either from the country code or from the given serverCode, then resolves that
 * code to a management IP. It builds an XmInitInfo and runs native_xmInit on an InitThread that it
 * joins. The outcome goes to the listener, and initSemaphore is released on the parse-error,
 * normal and exception paths. After the result is reported, it registers XmSystem's device and LAN
 * search listeners.
 */
package com.nordaren.core.sys;

import android.content.Context;
import android.text.TextUtils;

import com.xm.logger_lib.LogAction;
import com.xm.logger_lib.LogArg;
import com.xm.logger_lib.XmLogger;
import com.nordaren.util.AppInfo;
import com.nordaren.util.AppLog;
import com.nordaren.core.config.AppConfig;
import com.nordaren.core.model.XmAppType;
import com.nordaren.core.model.XmErrInfo;
import com.nordaren.core.model.XmSysDataDef;
import com.nordaren.core.sysInterface.OnXmSimpleListener;
import com.nordaren.log.LogUtil;

import java.util.concurrent.atomic.AtomicBoolean;

class XmInitTask implements Runnable {
    final Context context;
    final String countryCode;
    final String serverCode;
    final boolean isCountryCode;
    final OnXmSimpleListener listener;
    final XmSystem system;

    XmInitTask(XmSystem system, Context context, String countryCode, String serverCode, boolean isCountryCode, OnXmSimpleListener listener) {
        this.system = system;
        this.context = context;
        this.countryCode = countryCode;
        this.serverCode = serverCode;
        this.isCountryCode = isCountryCode;
        this.listener = listener;
    }

    @Override
    public void run() {
        AppLog.trace("xmInit thread");
        try {
            system.logger.log("@xmInit,begin appversion:{} appname:{} pkgname:{} processname:{}　countrycode:{} servercode:{}", AppInfo.getAppVersion(context), AppInfo.getAppName(context), AppInfo.getPackageName(context), AppInfo.getProcessName(context), this.countryCode, this.serverCode);
            this.system.netConfigManager.updateContext(this.context, countryCode);
            // A missing device type map is only logged; initialization continues without it.
            DevTypeEntry[] typeMap = null;
            try {
                typeMap = this.system.netConfigManager.getDevTypeMap();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (typeMap == null) {
                this.system.logger.log("@xmInit,get device type map error----");
            }
            this.system.logger.log("@xmInit,getDevTypeMap over bCountryCode:{}", isCountryCode);
            String strServerCode;
            String ip = null;
            // isCountryCode chooses where the server code comes from: parsed from the country code
            // by netConfigManager, or taken as passed in. In the parsed case, userLoginCountry is
            // set only when parsing produced a server code.
            if (isCountryCode) {
                strServerCode = "";
                try {
                    strServerCode = this.system.netConfigManager.getServerCode();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(strServerCode))
                    this.system.userLoginCountry = this.countryCode;
                this.system.logger.log("@xmInit,the parsed servercode is:{},contrycode is:{}　", strServerCode, this.countryCode);
            } else {
                strServerCode = this.serverCode;
                this.system.userLoginCountry = this.countryCode;
                this.system.logger.log("@xmInit,login with servercode:{}", countryCode);
            }
            // The IP is looked up only for a non-empty server code. If the lookup throws, ip
            // becomes an empty string, which the check below treats like a missing IP.
            if (!TextUtils.isEmpty(strServerCode)) {
                try {
                    ip = this.system.netConfigManager.getServerIp(strServerCode);
                } catch (Exception e) {
                    e.printStackTrace();
                    ip = "";
                }
                this.system.logger.log("@xmInit,parse server address:{} ", ip);
            }
            // XmSystem's serverCode, serverCodeConfigType and mgrIp are written only once an IP is
            // found. This task, ConnectDevTask and RelocateCountryTask each write their own
            // serverCodeConfigType value.
            if (!TextUtils.isEmpty(ip)) {
                this.system.serverCode = strServerCode;
                this.system.serverCodeConfigType = 1;
                this.system.mgrIp = ip;
            }


            // Example: a country code that maps to no server code leaves strServerCode empty and
            // ip null. The listener then gets the parse error, and the task stops here without
            // calling native_xmInit.
            if (TextUtils.isEmpty(ip) || TextUtils.isEmpty(strServerCode)) {
                if (listener != null) {
                    listener.onErr(new XmErrInfo(100, 30001l, "parse login ip err"));
                }

                this.system.initSemaphore.release();

                return;
            }

            XmSysDataDef.XmInitInfo xmInitInfo = new XmSysDataDef.XmInitInfo();
            xmInitInfo.DevModels = this.system.netConfigManager.getDevModels();
            // This reads DevModels[0], so getDevModels must return a non-empty array; otherwise
            // the exception lands in the catch below.
            LogUtil.error("INit", "----DevModels--- " + xmInitInfo.DevModels[0]);

            XmLogger.logProcessing(LogAction.Init, new LogArg("servercode", this.system.serverCode), new LogArg("mgrip", ip));

            xmInitInfo.MgrIp = ip;
            xmInitInfo.mAppContext = this.context;
            xmInitInfo.ppi = this.system.context.getResources().getDisplayMetrics().densityDpi;
            // isPieces is true only for the SHOWMO and SHOWMO_COMPAT app types.
            if (AppConfig.identifierCode == XmAppType.SHOWMO.value || AppConfig.identifierCode == XmAppType.SHOWMO_COMPAT.value)
                xmInitInfo.isPieces = true;
            else
                xmInitInfo.isPieces = false;

            xmInitInfo.useIpv6 = false;
            AtomicBoolean isSuccess = new AtomicBoolean(false);
            InitThread initThread = new InitThread(this, isSuccess, xmInitInfo);
            // native_xmInit runs on its own thread, but join makes this task wait for it. If join
            // is interrupted, the flag is read as it stands and may still be false.
            initThread.start();

            try {
                initThread.join();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (isSuccess.get()) {
                this.system.logger.log("@xmInit,suc mgrip:{} sdkversion:{} sdkversioncode:{} apptypeid:{} appprefix:{}", xmInitInfo.MgrIp, "1.10.2", 10, AppConfig.identifierCode, AppConfig.identifierString);
                this.system.inited = true;
            } else {
                if (listener != null)
                    listener.onErr(this.system.xmGetErrInfo());
                this.system.inited = false;
            }

            // initSemaphore is released and initTask cleared before the listener's onSuc runs.
            this.system.initSemaphore.release();
            this.system.initTask = null;

            if (this.system.inited) {

                if (listener != null)
                    listener.onSuc();
            }
            this.system.logger.log("@xmInit,end");

            // These registrations run after the result is reported, regardless of whether inited
            // is true.
            this.system.getPanoramas();
            this.system.sysEventDistributor.registerOnDevAddListener(this.system.devListener);
            this.system.sysEventDistributor.registerOnDevRenameListener(this.system.devListener);
            this.system.sysEventDistributor.registerOnDevDeleteListener(this.system.devListener);
            this.system.xmGetExtraBinderManager().xmAddLanSearchListener(this.system.lanSearchListener);

        } catch (Exception e) {
            // Any exception in the steps above ends here, including one thrown by the listener.
            // The semaphore is released, the listener gets the latest native error, and initTask
            // is cleared.
            e.printStackTrace();
            this.system.initSemaphore.release();
            this.system.logger.log("@xmInit,Exception " + e.toString());
            if (listener != null)
                listener.onErr(this.system.xmGetErrInfo());
            this.system.initTask = null;
        }
    }
}
