/*
 * Runs one device-binding attempt on a worker thread for LanSearchManager. It first asks
 * NetConfigStore whether binding is allowed for this uuid and the app identifier, then calls the
 * native bind with the supplied key. It reports either an error or the completed device to the
 * listener, and on the non-rejected path it clears owner.bindTask at the end.
 */
package com.nordaren.core.sys;

import com.nordaren.util.AppLog;
import com.nordaren.core.config.AppConfig;
import com.nordaren.core.httpServer.NetConfigStore;
import com.nordaren.core.model.XmDevice;
import com.nordaren.core.model.XmErrInfo;
import com.nordaren.core.sysInterface.OnXmDetailListener;

class BindDeviceTask implements Runnable{

    final LanSearchManager owner;
    final String uuid;
    final OnXmDetailListener listener;
    final String bindKey;

    BindDeviceTask(LanSearchManager owner, String uuid, OnXmDetailListener listener, String bindKey) {
        this.owner = owner;
        this.uuid = uuid;
        this.listener = listener;
        this.bindKey = bindKey;
    }

    @Override
    public void run() {
        AppLog.log("xmBindDevice thread");
        Boolean jumpRed = NetConfigStore.getInstance().checkBindWithJump(uuid, AppConfig.identifierString);
        // A null verdict means no decision, so binding goes ahead; only an explicit false stops it
        // here.
        if(jumpRed!=null &&!jumpRed)
        {
            listener.onErr(uuid, new XmErrInfo(147L, 500010L, "Binding check error!!!"));
            owner.logger.log("Binding check error!!! uuid:{} prefix:{}", uuid,AppConfig.identifierString);
            return;
        }

        // bindKey is the dipCode that searchDevices passed in.
        XmDevice device = owner.api.native_xmBindDevice(uuid, bindKey);
        if (device == null) {

            // A null device means the native call failed, so the detail is read from the system's
            // last error info and forwarded unchanged.
            owner.logger.log("native_xmBindDevice err errcode:{}", owner.system.xmGetErrInfo().errCode);
            listener.onErr(uuid, owner.system.xmGetErrInfo());

        } else {

            // The device type is looked up by matching the device's parameters against
            // NetConfigStore's type map, and the manager IP is copied from the current account.
            device.setmDevType(NetConfigStore.findDevType(NetConfigStore.getInstance().getDevTypeMap(), device.getmDevPara()));
            device.setmMgrIp(owner.system.xmGetCurAccount().getmMgrIp());
            owner.logger.log("native_xmBindDevice suc mac:{}", device.getmUuid());
            listener.onSuc(device);
        }
        owner.bindTask = null;
    }
}
