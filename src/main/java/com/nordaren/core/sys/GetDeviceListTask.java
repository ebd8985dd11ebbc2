/*
 * Fetches the account's device list from the network on a worker thread. On success it keeps the
 * list on the system and tags each device with a type looked up from the network config. The
 * listener then receives a copied list. A null list is logged with its error code and reported to
 * the listener. Either way deviceListTask is cleared at the end.
 */
package com.nordaren.core.sys;

import com.nordaren.util.AppLog;
import com.nordaren.log.LogUtil;
import com.nordaren.core.httpServer.NetConfigStore;
import com.nordaren.core.model.XmDevice;
import com.nordaren.core.sysInterface.OnXmListener;

import java.util.List;

class GetDeviceListTask implements Runnable {
    final XmSystem system;
    final OnXmListener listener;

    GetDeviceListTask(XmSystem system, OnXmListener listener) {
        this.system = system;
        this.listener = listener;
    }

    public void run() {
        AppLog.log("xmGetDeviceList thread");
        List<XmDevice> devs = system.sysApi.native_xmGetDeviceListFromNet();
        if (devs == null) {
            system.logger.log("@xmGetDeviceList native_xmGetDeviceListFromNet devs == null errcode:" + system.xmGetErrInfo().errCode);
            this.listener.onErr(system.xmGetErrInfo());
        } else {
            system.logger.log("@xmGetDeviceList native_xmGetDeviceListFromNet size:" + devs.size());
            // The list is stored before the loop runs, so the types set below land on the same
            // device objects the system keeps.
            system.deviceList = devs;
            int iter = 0;
            while (iter < devs.size()) {
                LogUtil.error("Maped", "map begin!!!!");
                // Each device's para string is matched against the net config manager's type map,
                // and the result overwrites that device's type.
                int type = NetConfigStore.findDevType(system.netConfigManager.getDevTypeMap(), ((XmDevice) devs.get(iter)).getmDevPara());
                ((XmDevice) devs.get(iter)).setmDevType(type);
                LogUtil.error("Maped", "name:" + ((XmDevice) devs.get(iter)).getmName() + " para:" + ((XmDevice) devs.get(iter)).getmDevPara() + " " + ((XmDevice) devs.get(iter)).getmDevType());
                iter++;
            }
            // The listener gets the result of copyDeviceList rather than the stored list itself.
            this.listener.onSuc(system.copyDeviceList(devs));
        }
        system.deviceListTask = null;
    }
}
