/*
 * Moves on to a timezone query once the prior step ends: onErr and onSuc both call
 * owner.getTimezone with the stored listener, so an error there does not halt the sequence.
 */
package com.nordaren.core.sys;

import com.nordaren.core.model.XmErrInfo;
import com.nordaren.core.sysInterface.OnXmListener;
import com.nordaren.core.sysInterface.OnXmSimpleListener;

class TfCardRefreshListener implements OnXmSimpleListener {
    final InfoManagerImpl owner;
    final OnXmListener listener;

    TfCardRefreshListener(InfoManagerImpl enclosing, OnXmListener oxl) {
        owner = enclosing;
        listener = oxl;
    }

    @Override
    public void onErr(XmErrInfo xei) {
        owner.getTimezone(listener);
    }

    @Override
    public void onSuc() {
        owner.getTimezone(listener);
    }
}
