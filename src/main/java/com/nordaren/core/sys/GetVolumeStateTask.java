/*
 * Reads the device volume settings on a worker thread and splits them into three controller maps
 * (tip switches, volume values, extra switches) through formatVolumesToMap. Only the first two
 * maps reach the listener, and the whole XmVolume goes into the all-config cache.
 */
package com.nordaren.core.sys;

import com.nordaren.util.AppLog;
import com.nordaren.core.model.XmVolume;
import com.nordaren.core.sysInterface.OnXmVolumeSwitchListener;

import java.util.HashMap;

class GetVolumeStateTask implements Runnable {
    final OnXmVolumeSwitchListener listener;
    final InfoManagerImpl controller;

    GetVolumeStateTask(InfoManagerImpl controller, OnXmVolumeSwitchListener listener) {
        this.controller = controller;
        this.listener = listener;
    }

    @Override
    public void run() {
        AppLog.logThread("xmGetVolumeState thread");
        XmVolume xmVolume = controller.api.native_xmGetVolume(controller.handle);
        if (xmVolume == null) {
            listener.onErr(controller.system.xmGetErrInfo());
        } else {
            // Fresh maps are created on each success rather than cleared, so a map reference taken
            // from an earlier call is not refilled by this one.
            controller.tipSwitches = new HashMap<>();
            controller.volumeValues = new HashMap<>();
            controller.extraSwitches = new HashMap<>();
            controller.formatVolumesToMap(controller.tipSwitches, controller.volumeValues, controller.extraSwitches, xmVolume);
            controller.allConfigInfo.setVolume(xmVolume);
            listener.onSuc(controller.tipSwitches, controller.volumeValues);
        }
        // Cleared on success and failure alike.
        controller.volumeSwitchTask = null;
    }
}
