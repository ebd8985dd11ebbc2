/*
 * Bridges a simple completion callback to a value callback: once a preceding operation finishes,
 * it reads the alarm switch state again and hands that to the wrapped listener.
 */
package com.nordaren.core.sys;

import com.nordaren.core.model.XmErrInfo;
import com.nordaren.core.sysInterface.OnXmListener;
import com.nordaren.core.sysInterface.OnXmSimpleListener;

class AlarmSwitchReloadAdapter implements OnXmSimpleListener {
    final OnXmListener listener;
    final InfoManagerImpl controller;

    AlarmSwitchReloadAdapter(InfoManagerImpl controller, OnXmListener listener) {
        this.controller = controller;
        this.listener = listener;
    }

    @Override
    public void onErr(XmErrInfo e) {
        // The error is not forwarded; the listener gets whatever the fresh read reports, on
        // failure and success alike.
        controller.getAlarmSwitch(listener);

    }

    @Override
    public void onSuc() {
        controller.getAlarmSwitch(listener);
    }
}
