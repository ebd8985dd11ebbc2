/*
 * Holds a camera index, a time range and a listener for a remote file lookup. Running it asks the
 * camera's info manager for Wi-Fi data and passes a WifiListener, which performs the actual file
 * query with these fields.
 */
package com.nordaren.core.sys;

import android.text.format.Time;

import com.nordaren.util.AppLog;
import com.nordaren.core.sysInterface.OnXmListener;

class RemoteListTask implements Runnable {
    final int cameraIndex;
    final Time endTime;
    final OnXmListener listener;
    final XmSystem system;
    final Time startTime;

    RemoteListTask(XmSystem system, int cameraIndex, Time startTime, Time endTime, OnXmListener listener) {
        this.system = system;
        this.cameraIndex = cameraIndex;
        this.startTime = startTime;
        this.endTime = endTime;
        this.listener = listener;
    }

    @Override
    public void run() {
        AppLog.trace("xmGetRemoteDeviceListFromNet thread");
        this.system.xmGetInfoManager(this.cameraIndex).xmGetWifi(new WifiListener(this));
        this.system.remoteFileTask = null;
    }
}
