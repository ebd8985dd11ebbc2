/*
 * Calls onChange on each OnXmRealplayWanToLan listener; the event carries no payload, so only the
 * distributor reference is kept.
 */
package com.nordaren.core.event;

import com.nordaren.core.event.XmSysEventDistributor.ListenerInvoker;

class RealplayWanToLanDispatcher implements ListenerInvoker {
    final XmSysEventDistributor distributor;

    RealplayWanToLanDispatcher(
            XmSysEventDistributor distributor) {
        this.distributor = distributor;
    }

    @Override
    public void invoke(Object target) {
        ((XmSysEvent.OnXmRealplayWanToLan) target).onChange();
    }
}
