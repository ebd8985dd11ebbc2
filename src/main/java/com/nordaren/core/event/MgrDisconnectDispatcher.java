/*
 * Calls onDisConnect on each OnXmMgrDisconnectListener; the event has no payload to read, so no
 * EventInfo is stored.
 */
package com.nordaren.core.event;

import com.nordaren.core.event.XmSysEventDistributor.ListenerInvoker;

class MgrDisconnectDispatcher implements ListenerInvoker {
    final XmSysEventDistributor distributor;

    MgrDisconnectDispatcher(
            XmSysEventDistributor distributor) {
        this.distributor = distributor;
    }

    @Override
    public void invoke(Object target) {
        ((XmSysEvent.OnXmMgrDisconnectListener) target).onDisConnect();
    }
}
