/*
 * Turns a simple completion callback into a value callback: after a preceding operation ends, it
 * re-reads the LED brightness and hands that result to the wrapped listener.
 */
package com.nordaren.core.sys;

import com.nordaren.core.model.XmErrInfo;
import com.nordaren.core.sysInterface.OnXmListener;
import com.nordaren.core.sysInterface.OnXmSimpleListener;

class LedBrightReloadAdapter implements OnXmSimpleListener {
    final OnXmListener listener;
    final InfoManagerImpl controller;

    LedBrightReloadAdapter(InfoManagerImpl controller, OnXmListener listener) {
        this.controller = controller;
        this.listener = listener;
    }

    @Override
    public void onErr(XmErrInfo e) {
        // The error is dropped in favour of a fresh read.
        controller.getLedBright(listener);

    }

    @Override
    public void onSuc() {
        controller.getLedBright(listener);
    }
}
