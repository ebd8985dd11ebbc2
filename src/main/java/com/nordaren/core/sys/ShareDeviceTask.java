/*
 * Shares a camera with another user on a worker thread. The current account's prefixed username
 * and password are sent as the sharer, and the target username is prefixed the same way. The
 * listener receives the new share id, or the system's last error when the native call returns
 * null.
 */
package com.nordaren.core.sys;

import com.nordaren.util.AppLog;
import com.nordaren.core.sysInterface.OnXmListener;
import com.nordaren.core.util.CommonUtils2;

class ShareDeviceTask implements Runnable {
    final XmSystem system;
    final String uuid;
    final String username;
    final int cameraId;
    final OnXmListener listener;

    ShareDeviceTask(XmSystem system, String uuid, String username, int cameraId, OnXmListener listener) {
        this.system = system;
        this.uuid = uuid;
        this.username = username;
        this.cameraId = cameraId;
        this.listener = listener;
    }

    public void run() {
        AppLog.log("xmShareDevice thread");
        system.logger.log("@xmShareDevice uuid:" + this.uuid + " to:" + CommonUtils2.addPrefix(this.username) + " from: " + CommonUtils2.addPrefix(system.xmGetCurAccount().getmUsername()));
        // The current account is read again for each argument, so a logged-in account is needed
        // while this runs.
        Integer shareid = system.sysApi.native_xmShareDevice(this.cameraId, this.uuid, CommonUtils2.addPrefix(system.xmGetCurAccount().getmUsername()), system.xmGetCurAccount().getmPsw(), CommonUtils2.addPrefix(this.username));
        if (shareid == null) {
            this.listener.onErr(system.xmGetErrInfo());
        } else {
            this.listener.onSuc(shareid);
        }
        system.shareTask = null;
    }
}
