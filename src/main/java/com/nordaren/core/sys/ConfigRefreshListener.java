/*
 * Turns the end of a configuration refresh into an install-state query: success and failure alike
 * call owner.getInstallState with the stored listener, so the refresh error is dropped and the
 * caller's answer comes from the install-state query.
 */
package com.nordaren.core.sys;

import com.nordaren.core.model.XmErrInfo;
import com.nordaren.core.sysInterface.OnXmListener;
import com.nordaren.core.sysInterface.OnXmSimpleListener;

class ConfigRefreshListener implements OnXmSimpleListener {
    final InfoManagerImpl owner;
    final OnXmListener listener;

    ConfigRefreshListener(InfoManagerImpl enclosing, OnXmListener oxl) {
        owner = enclosing;
        listener = oxl;
    }

    @Override
    public void onErr(XmErrInfo xei) {
        owner.getInstallState(listener);
    }

    @Override
    public void onSuc() {
        owner.getInstallState(listener);
    }
}
