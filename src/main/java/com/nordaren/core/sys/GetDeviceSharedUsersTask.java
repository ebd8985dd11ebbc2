/*
 * Reads the list of users a camera is shared with on a worker thread. Usernames are passed through
 * removePrefix before the list goes to the listener. A null result sends the system's last error
 * to the listener instead.
 */
package com.nordaren.core.sys;

import com.nordaren.util.AppLog;
import com.nordaren.core.model.XmSharedUserInfo;
import com.nordaren.core.sysInterface.OnXmListener;
import com.nordaren.core.util.CommonUtils2;

import java.util.List;

class GetDeviceSharedUsersTask implements Runnable {
    final XmSystem system;
    final OnXmListener listener;
    final int cameraId;

    GetDeviceSharedUsersTask(XmSystem system, OnXmListener listener, int cameraId) {
        this.system = system;
        this.listener = listener;
        this.cameraId = cameraId;
    }

    public void run() {
        AppLog.log("xmGetDeviceSharedUsers thread");
        // With no listener nothing happens: the native call is skipped and sharedUsersTask is left
        // as it is.
        if (this.listener != null) {
            List<XmSharedUserInfo> users = system.sysApi.native_xmGetDeviceSharedInfo(this.cameraId);
            if (users == null) {
                this.listener.onErr(system.xmGetErrInfo());
            } else {
                for (XmSharedUserInfo userInfo : users) {
                    // This mirrors addPrefix, which login and sharing apply to usernames before
                    // they are sent.
                    userInfo.setUsername(CommonUtils2.removePrefix(userInfo.getUsername()));
                }
                this.listener.onSuc(users);
            }
            system.sharedUsersTask = null;
        }
    }
}
