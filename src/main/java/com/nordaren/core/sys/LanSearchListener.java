/*
 * Merges devices found by a LAN search into XmSystem.cachedDevices, matching on uuid. A cached
 * entry with the same uuid has its type, TCP port, gateway, IP, camera id and owner type
 * overwritten from the found device; otherwise the found device is appended.
 */
package com.nordaren.core.sys;

import com.nordaren.core.model.XmDevice;
import com.nordaren.core.sysInterface.IXmOnLanSearchDevListener;
import com.nordaren.log.LogUtil;

import java.util.Iterator;

class LanSearchListener implements IXmOnLanSearchDevListener {
    final XmSystem system;

    LanSearchListener(XmSystem system) {
        this.system = system;
    }

    @Override
    public void onSearchedLanDev(XmDevice dev) {
        boolean found = false;
        // The scan and the add both happen under the list's monitor, so two search results with
        // the same uuid arriving together cannot both be appended.
        synchronized (this.system.cachedDevices) {
            Iterator it = this.system.cachedDevices.iterator();
            while (it.hasNext()) {
                XmDevice xmDevice = (XmDevice) it.next();
                if (xmDevice.getmUuid().equals(dev.getmUuid())) {
                    xmDevice.setmDevType(dev.getmDevType());
                    xmDevice.setmIpcTcpPort(dev.getmIpcTcpPort());
                    xmDevice.setmIpcGateWay(dev.getmIpcGateWay());
                    xmDevice.setmIpcIp(dev.getmIpcIp());
                    xmDevice.setmCameraId(dev.getmCameraId());
                    xmDevice.setmOwnerType(dev.getmOwnerType());
                    found = true;
                    break;
                }
            }
            if (!found) {
                LogUtil.error("onSearchedLanDev", "lan add XmDevice ip:" + dev.getmIpcIp() + " uuid " + dev.getmUuid() + " cameraid:" + dev.getmCameraId());
                this.system.cachedDevices.add(dev);
            }
        }
    }
}
