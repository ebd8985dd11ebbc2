/*
 * Reads the alarm switch from the device through the native API on a worker thread. A non-null
 * result goes into the controller's all-config cache before the listener gets it, and a null
 * result reports the native layer's last error.
 */
package com.nordaren.core.sys;

import com.nordaren.util.AppLog;
import com.nordaren.core.model.XmAlarmInfo;
import com.nordaren.core.sysInterface.OnXmListener;

class GetAlarmSwitchStateTask implements Runnable {
    final OnXmListener listener;
    final InfoManagerImpl controller;

    GetAlarmSwitchStateTask(InfoManagerImpl controller, OnXmListener listener) {
        this.controller = controller;
        this.listener = listener;
    }

    @Override
    public void run() {
        AppLog.logThread("xmGetAlarmSwitchState thread");
        XmAlarmInfo alarmInfo = controller.api.native_xmGetAlarmSwitch(controller.handle);
        if (alarmInfo == null) {
            listener.onErr(controller.system.xmGetErrInfo());
        } else {
            controller.allConfigInfo.setAlarmSwitch(alarmInfo);
            listener.onSuc(alarmInfo);
        }
        // Cleared on both paths, once the listener has run.
        controller.alarmSwitchTask = null;
    }
}
