/*
 * Calls onDisconnect on each OnXmPlayDisconnectListener; no payload is read, so the dispatcher
 * keeps only the distributor reference.
 */
package com.nordaren.core.event;

import com.nordaren.core.event.XmSysEventDistributor.ListenerInvoker;

class PlayDisconnectDispatcher implements ListenerInvoker {
    final XmSysEventDistributor distributor;

    PlayDisconnectDispatcher(
            XmSysEventDistributor distributor) {
        this.distributor = distributor;
    }

    @Override
    public void invoke(Object target) {
        ((XmSysEvent.OnXmPlayDisconnectListener) target).onDisconnect();
    }
}
