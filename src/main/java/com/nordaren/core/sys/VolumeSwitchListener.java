/*
 * Follows up any completed step with a volume-state query: onErr and onSuc alike call
 * owner.getVolumeState with the stored OnXmVolumeSwitchListener, discarding the error info, so the
 * listener's answer comes from that query in both cases.
 */
package com.nordaren.core.sys;

import com.nordaren.core.model.XmErrInfo;
import com.nordaren.core.sysInterface.OnXmSimpleListener;
import com.nordaren.core.sysInterface.OnXmVolumeSwitchListener;

class VolumeSwitchListener implements OnXmSimpleListener {
    final InfoManagerImpl owner;
    final OnXmVolumeSwitchListener listener;

    VolumeSwitchListener(InfoManagerImpl enclosing, OnXmVolumeSwitchListener oxvsl) {
        owner = enclosing;
        listener = oxvsl;
    }

    @Override
    public void onErr(XmErrInfo xei) {
        owner.getVolumeState(listener);
    }

    @Override
    public void onSuc() {
        owner.getVolumeState(listener);
    }
}
