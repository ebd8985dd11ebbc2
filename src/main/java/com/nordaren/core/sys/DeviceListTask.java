/*
 * Fetches the account's device list from the network through the native API and stores it on
 * XmSystem. Each device is then tagged with a type looked up from its device parameter, and the
 * listener is handed the list produced by copyDeviceList.
 */
package com.nordaren.core.sys;

import com.nordaren.util.AppLog;
import com.nordaren.core.httpServer.NetConfigStore;
import com.nordaren.core.model.XmDevice;
import com.nordaren.core.sysInterface.OnXmListener;
import com.nordaren.log.LogUtil;

import java.util.List;

class DeviceListTask implements Runnable {
    final OnXmListener listener;
    final XmSystem system;

    DeviceListTask(XmSystem system, OnXmListener listener) {
        this.system = system;
        this.listener = listener;
    }

    @Override
    public void run() {
        AppLog.trace("xmRefreshDeviceList thread");
        List devs = this.system.sysApi.native_xmGetDeviceListFromNet();
        if (devs == null) {
            this.system.logger.log("@xmRefreshDeviceList native_xmGetDeviceListFromNet devs == null errcode:" + this.system.xmGetErrInfo().errCode);
            this.listener.onErr(this.system.xmGetErrInfo());
        } else {
            this.system.logger.log("@xmRefreshDeviceList native_xmGetDeviceListFromNet size:" + devs.size());
            // The stored list holds the same device objects that the loop below updates, so
            // deviceList also ends up carrying the mapped types.
            this.system.deviceList = devs;
            for (int i = 0; i < devs.size(); i++) {
                ((XmDevice) devs.get(i)).setmDevType(NetConfigStore.findDevType(this.system.netConfigManager.getDevTypeMap(), ((XmDevice) devs.get(i)).getmDevPara()));
                LogUtil.error("Maped", "name:" + ((XmDevice) devs.get(i)).getmName() + " para:" + ((XmDevice) devs.get(i)).getmDevPara() + " " + ((XmDevice) devs.get(i)).getmDevType());
            }
            this.listener.onSuc(this.system.copyDeviceList(devs));
        }
        // Runs on both the null and the success path, so refreshDeviceListTask is cleared after
        // each fetch.
        this.system.refreshDeviceListTask = null;
    }
}
