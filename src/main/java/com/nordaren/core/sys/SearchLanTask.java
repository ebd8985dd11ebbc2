package com.nordaren.core.sys;

import android.content.Context;
import android.text.TextUtils;

import com.nordaren.util.WifiInfo2;
import com.nordaren.core.model.XmErrInfo;
import com.nordaren.core.model.XmLanSearchInfo;
import com.nordaren.core.sysInterface.OnXmSimpleListener;

class SearchLanTask implements Runnable {
    final Context context;
    final OnXmSimpleListener listener;
    final LanSearchManager2 owner;

    SearchLanTask(LanSearchManager2 _owner, OnXmSimpleListener _listener, Context _context) {
        this.owner = _owner;
        this.listener = _listener;
        this.context = _context;
    }

    @Override
    public void run() {
        // A search already running counts as success, and no native call is made.
        if (this.owner.searching) {
            this.listener.onSuc();
            return;
        }

            int m;
            boolean hasclient;
            int searchMode = 2;
            WifiInfo2 wfManager = new WifiInfo2(this.context);
            String gateway = wfManager.getGatewayAddress();
            String strSubnetMask = wfManager.getSubnetMask();
            int ipAddress = wfManager.getIpAddress();
            int int_submask = wfManager.getSubnetMaskInt();
            // broadcast address: all host bits of the subnet set to 1
            ipAddress |= (int_submask ^ -1);
            // Only a mask int equal to 2^24 - 1 switches to mode 3 and logs isSupportForeach as
            // true; every other mask keeps mode 2.
            if (int_submask == (1 << 24) - 1) {
                hasclient = true;
                searchMode = 3;
            } else {
                hasclient = false;
            }
            String broadcastAddr = WifiInfo2.intToIp(ipAddress);
            this.owner.logger.log("@xmBeginSearchDevInLan ==== gateway:" + gateway + " submask:" + strSubnetMask + " " + broadcastAddr + " isSupportForeach:" + hasclient);
            String apName = wfManager.getSsid();
            // A null or empty SSID is treated as not being on the access point, so the broadcast
            // path is taken.
            if (TextUtils.isEmpty(apName) || !apName.startsWith("IPC365_AP-")) {
                XmLanSearchInfo xmin = new XmLanSearchInfo();
                xmin.setMode(searchMode);
                xmin.setLanSearchCb(this.owner.lanSearchListener);
                xmin.setBroadcastAddr(broadcastAddr);
                xmin.setToAddr(broadcastAddr);
                xmin.setToAddrMac(strSubnetMask);
                SearchLanTask searchLanTask = this;
                m = searchLanTask.owner.api.native_xmBeginSearchDevInLan(xmin);
            } else {
                XmLanSearchInfo xmin2 = new XmLanSearchInfo();
                xmin2.setMode(8);
                xmin2.setToAddr("192.168.0.1");
                xmin2.setLanSearchCb(this.owner.lanSearchListener);
                m = this.owner.api.native_xmBeginSearchDevInApTCP(xmin2);
                this.owner.logger.log("@xmBeginSearchDevInLan ap tcp:" + m);
                // A nonzero TCP result retries with the same info object in mode 4, with the
                // single address in the extended list; the earlier setToAddr value is left in
                // place.
                if (m != 0) {
                    String[] address = new String[]{"192.168.0.1"};
                    xmin2.setMode(4);
                    xmin2.setToAddr_ex(address);
                    xmin2.setToAddr_exSize(address.length);
                    m = this.owner.api.native_xmBeginSearchDevInLan(xmin2);
                    this.owner.logger.log("@xmBeginSearchDevInLan BeginSearch:" + m);
                }
            }
            // Both branches end with m, and 0 is the only success value; any other code becomes
            // error code 1.
            if (m == 0) {
                this.owner.searching = true;
                this.listener.onSuc();
                return;
            }
            this.listener.onErr(new XmErrInfo(0, 1, "begin search error!!"));

    }
}
