/*
 * Forwards the end of an earlier step into a card query: both onErr and onSuc call
 * owner.getTfCards with the stored listener, ignoring the error, so the sequence goes on either
 * way.
 */
package com.nordaren.core.sys;

import com.nordaren.core.model.XmErrInfo;
import com.nordaren.core.sysInterface.OnXmListener;
import com.nordaren.core.sysInterface.OnXmSimpleListener;

class InfoRefreshListener implements OnXmSimpleListener {
    final InfoManagerImpl owner;
    final OnXmListener listener;

    InfoRefreshListener(InfoManagerImpl enclosing, OnXmListener oxl) {
        owner = enclosing;
        listener = oxl;
    }

    @Override
    public void onErr(XmErrInfo xei) {
        owner.getTfCards(listener);
    }

    @Override
    public void onSuc() {
        owner.getTfCards(listener);
    }
}
