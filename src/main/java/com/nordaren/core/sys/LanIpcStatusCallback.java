/*
 * Turns IPC status reports during a LAN bind into log lines. Only status 1 also passes the
 * reported mac to the LanBindTask callback as a success; statuses 0 and 2 are only logged, and any
 * other value is ignored.
 */
package com.nordaren.core.sys;

import com.nordaren.core.model.XmSysDataDef;

class LanIpcStatusCallback implements XmSysDataDef.XmIPCStatusCallback {
    final LanBindTask owner;

    LanIpcStatusCallback(LanBindTask owner) {
        this.owner = owner;
    }


    @Override
    public void onGetIPCStatus(XmSysDataDef.XmIPCStatus status) {
        switch (status.status) {
            case 0:
                owner.logger.log("--IPCStatus-ConnectWifiSuc");
                break;
            case 1:
                owner.logger.log("--IPCStatus-ConnectMgrSuc mac:{}", status.mac);
                owner.callback.onSuc(status.mac);
                break;
            case 2:
                owner.logger.log("--IPCStatus-ConnectMgrFai");
                break;
            default:
                break;
        }
    }
}
