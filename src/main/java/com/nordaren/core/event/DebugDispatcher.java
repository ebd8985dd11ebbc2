/*
 * Adapts a debug event to OnXmDebugListener: invoke casts the target and passes the event payload,
 * cast to XmSysDebugEventInfo, to onRecieve, once for each registered listener.
 */
package com.nordaren.core.event;

import com.nordaren.core.event.XmSysEventDistributor.ListenerInvoker;

class DebugDispatcher implements ListenerInvoker {
    final XmSysEventDistributor distributor;
    final XmSysEventDistributor.EventInfo eventInfo;

    DebugDispatcher(
            XmSysEventDistributor distributor,
            XmSysEventDistributor.EventInfo tmp) {
        this.distributor = distributor;
        this.eventInfo = tmp;
    }

    @Override
    public void invoke(Object target) {
        ((XmSysEvent.OnXmDebugListener) target).onRecieve((XmSysEvent.XmSysDebugEventInfo) this.eventInfo.eventData);
    }
}
