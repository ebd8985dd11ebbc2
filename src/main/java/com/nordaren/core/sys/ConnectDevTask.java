/*
 * Moves the session to the management server that serves a given device. It resolves the device's
 * server code to an IP through netConfigManager and records the server code, IP and country on
 * XmSystem. It then logs out and disconnects, reconfigures the native layer with the new IP and
 * reports the outcome. relocateSemaphore is released on the missing-IP, normal and exception
 * paths.
 */
package com.nordaren.core.sys;

import com.nordaren.util.AppLog;
import com.nordaren.core.model.XmDevice;
import com.nordaren.core.model.XmErrInfo;
import com.nordaren.core.sysInterface.OnXmSimpleListener;
import com.nordaren.log.LogUtil;

class ConnectDevTask implements Runnable {
    final XmDevice device;
    final OnXmSimpleListener listener;
    final XmSystem system;
    final String serverCode;

    ConnectDevTask(XmSystem system, XmDevice device, final OnXmSimpleListener listener, String serverCode) {
        this.system = system;
        this.device = device;
        this.listener = listener;
        this.serverCode = serverCode;
    }

    @Override
    public void run() {
        AppLog.trace("xmConnectToDevServer thread");
        // The server code here comes from the device itself, not from the serverCode field; that
        // field is stored below as userLoginCountry.
        String ip = this.system.netConfigManager.getServerIp(this.device.getmServerCode());

        try {
            if (ip == null) {
                if (this.listener != null)
                    this.listener.onErr(new XmErrInfo(100, 30001, "xmConnectToDevServer parse login ip err"));

                LogUtil.error("RelocateSem", "==xmConnectToDevServer3==");
                this.system.relocateSemaphore.release();

                return;
            }

            this.system.serverCode = this.device.getmServerCode();
            this.system.serverCodeConfigType = 2;
            this.system.mgrIp = ip;
            this.system.userLoginCountry = this.serverCode;
            this.system.logger.log("@xmConnectToDevServer devName:{} devId:{} toservercode:{} curServerCode:{} tomgrip:{} mCountryCode:{]", this.device.getmName(), this.device.getmCameraId(), this.device.getmServerCode(), this.system.serverCode, ip, this.system.userLoginCountry);

            // The existing login is ended and the manager connection dropped before
            // native_xmReConfigMgrIp changes the native IP; RelocateCountryTask does the same two
            // steps in the reverse order.
            if (this.system.loginedAccount != null)
                this.system.xmLogout();
            this.system.xmMgrDisconnect();
            LogUtil.error("Server", "--xmConnectToDevServer native_xmReConfigMgrIp---");
            boolean success = this.system.sysApi.native_xmReConfigMgrIp(ip);
            LogUtil.error("Server", "--xmConnectToDevServer native_xmReConfigMgrIp after---" + success);

            // A false result from native_xmReConfigMgrIp is reported with the latest native error
            // info from xmGetErrInfo.
            if (!success)
                this.listener.onErr(this.system.xmGetErrInfo());
            else
                this.listener.onSuc();

            LogUtil.error("RelocateSem", "==xmConnectToDevServer4==");
            this.system.relocateSemaphore.release();
        } catch (Exception e) {
            this.system.logger.log("@xmConnectToDevServer Exception " + e.toString());

            this.system.relocateSemaphore.release();
            listener.onErr(this.system.xmGetErrInfo());
        }
        // Reached after the success, failure and exception paths; the null-IP return above exits
        // before it.
        this.system.relocateTask = null;
    }
}
