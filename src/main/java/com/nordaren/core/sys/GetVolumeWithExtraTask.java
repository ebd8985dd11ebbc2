/*
 * Reads volume settings including the extra switches, rebuilds the controller's three volume maps
 * and caches the XmVolume. Only the FollowAlarm entry of the extra-switch map is reported to the
 * listener.
 */
package com.nordaren.core.sys;

import com.nordaren.core.model.XmVolume;
import com.nordaren.core.sysInterface.OnXmListener;

import java.util.HashMap;

class GetVolumeWithExtraTask implements Runnable {
    final OnXmListener listener;
    final InfoManagerImpl controller;

    GetVolumeWithExtraTask(InfoManagerImpl controller, OnXmListener listener) {
        this.controller = controller;
        this.listener = listener;
    }

    @Override
    public void run() {
        XmVolume xmVolume = controller.api.native_ipc_getVolumeWithExtra(controller.handle);
        if (xmVolume == null) {
            listener.onErr(controller.system.xmGetErrInfo());
        } else {
            // Rebuilds the maps the same way GetVolumeStateTask does, replacing whatever maps an
            // earlier read left on the controller.
            controller.tipSwitches = new HashMap<>();
            controller.volumeValues = new HashMap<>();
            controller.extraSwitches = new HashMap<>();
            controller.formatVolumesToMap(controller.tipSwitches, controller.volumeValues, controller.extraSwitches, xmVolume);
            controller.allConfigInfo.setVolume(xmVolume);
            // HashMap.get returns null when formatVolumesToMap put no FollowAlarm entry, so the
            // listener can receive null on success.
            listener.onSuc(controller.extraSwitches.get(XmVolume.ExtraType.FollowAlarm));
        }
    }
}
