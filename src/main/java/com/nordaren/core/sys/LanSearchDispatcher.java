/*
 * Single listener handed to the native LAN search. For each device it reports, it sets the device
 * type from NetConfigStore's type map using the device's parameter string. It then logs the
 * network details and passes the device to every listener registered with LanSearchManager2.
 */
package com.nordaren.core.sys;

import com.nordaren.core.httpServer.NetConfigStore;
import com.nordaren.core.model.XmDevice;
import com.nordaren.core.sysInterface.IXmOnLanSearchDevListener;
import com.nordaren.log.LogUtil;

class LanSearchDispatcher implements IXmOnLanSearchDevListener {
    final LanSearchManager2 owner;

    LanSearchDispatcher(LanSearchManager2 lanSearchManager2) {
        this.owner = lanSearchManager2;
    }

    @Override
    public void onSearchedLanDev(XmDevice device) {
        // Uuids ending in ff00, in any letter case, are dropped and reach no listener.
        if (!device.getmUuid().toLowerCase().endsWith("ff00")) {
            device.setmDevType(NetConfigStore.findDevType(NetConfigStore.getInstance().getDevTypeMap(), device.getmDevPara()));
            LogUtil.error("Searched", "=====onSearchedLanDev Name:" + device.getmName() + " DevPara:" + device.getmDevPara() + " IpcGateWay:" + device.getmIpcGateWay() + " IpcSubMask:" + device.getmIpcSubMask() + " IpcTcpPort:" + device.getmIpcTcpPort());
            synchronized (this) {
                for (IXmOnLanSearchDevListener l : this.owner.lanSearchListeners) {
                    l.onSearchedLanDev(device);
                }
            }
        }
    }
}
