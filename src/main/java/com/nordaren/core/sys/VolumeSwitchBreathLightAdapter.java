/*
 * Narrows a volume-switch result down to the breath light state. Errors pass straight through, and
 * on success only the BreathLightState entry of the tip-switch map goes to the wrapped listener.
 */
package com.nordaren.core.sys;

import com.nordaren.core.model.XmErrInfo;
import com.nordaren.core.model.XmVolume;
import com.nordaren.core.sysInterface.OnXmListener;
import com.nordaren.core.sysInterface.OnXmVolumeSwitchListener;

import java.util.HashMap;

class VolumeSwitchBreathLightAdapter implements OnXmVolumeSwitchListener {
    final OnXmListener listener;
    final InfoManagerImpl controller;

    VolumeSwitchBreathLightAdapter(InfoManagerImpl controller, OnXmListener listener) {
        this.controller = controller;
        this.listener = listener;
    }

    @Override
    public void onErr(XmErrInfo e) {
        listener.onErr(e);
    }

    @Override
    public void onSuc(HashMap<XmVolume.TipVolumeType, Boolean> tipVolume, HashMap<XmVolume.VolumeValueType, Integer> volumeValue) {
        // HashMap.get yields null when that entry is absent, so the listener can receive null on
        // success; a null tipVolume map would throw here.
        listener.onSuc(tipVolume.get(XmVolume.TipVolumeType.BreathLightState));
    }
}
