/*
 * Calls onInited on each OnXmInitListener; the event carries no data, so the dispatcher keeps only
 * the distributor.
 */
package com.nordaren.core.event;

import com.nordaren.core.event.XmSysEventDistributor.ListenerInvoker;

class InitedDispatcher implements ListenerInvoker {
    final XmSysEventDistributor distributor;

    InitedDispatcher(
            XmSysEventDistributor distributor) {
        this.distributor = distributor;
    }

    @Override
    public void invoke(Object target) {
        ((XmSysEvent.OnXmInitListener) target).onInited();
    }
}
