/*
 * Chains a completed operation into a follow-alarm read. Failures go straight to the wrapped
 * listener, and only success triggers controller.getFollowAlarm with that same listener.
 */
package com.nordaren.core.sys;

import com.nordaren.core.model.XmErrInfo;
import com.nordaren.core.sysInterface.OnXmListener;
import com.nordaren.core.sysInterface.OnXmSimpleListener;

class FollowAlarmReloadAdapter implements OnXmSimpleListener {
    final OnXmListener listener;
    final InfoManagerImpl controller;

    FollowAlarmReloadAdapter(InfoManagerImpl controller, OnXmListener listener) {
        this.controller = controller;
        this.listener = listener;
    }

    @Override
    public void onErr(XmErrInfo e) {
        listener.onErr(e);

    }

    @Override
    public void onSuc() {
        controller.getFollowAlarm(listener);
    }
}
