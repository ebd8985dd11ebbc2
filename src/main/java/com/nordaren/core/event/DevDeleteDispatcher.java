/*
 * Passes a device-deleted event's Integer payload to each OnXmDevDeleteListener as a camera id;
 * unboxing a null payload throws, and notifyListeners catches and prints that.
 */
package com.nordaren.core.event;

import com.nordaren.core.event.XmSysEventDistributor.ListenerInvoker;

class DevDeleteDispatcher implements ListenerInvoker {
    final XmSysEventDistributor distributor;
    final XmSysEventDistributor.EventInfo eventInfo;

    DevDeleteDispatcher(
            XmSysEventDistributor distributor,
            XmSysEventDistributor.EventInfo tmp) {
        this.distributor = distributor;
        this.eventInfo = tmp;
    }

    @Override
    public void invoke(Object target) {
        ((XmSysEvent.OnXmDevDeleteListener) target).onDelete((Integer) eventInfo.eventData);
    }
}
