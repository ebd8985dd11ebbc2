/*
 * Signals that a device went offline: the Integer payload goes to onDevOnlineChange with false,
 * the counterpart of DevOnlineDispatcher, which passes true for the same kind of payload.
 */
package com.nordaren.core.event;

class DevOfflineDispatcher implements XmSysEventDistributor.ListenerInvoker {
    final XmSysEventDistributor eventDistributor;
    final XmSysEventDistributor.EventInfo eventInfo;

    DevOfflineDispatcher(XmSysEventDistributor eventDistributor, XmSysEventDistributor.EventInfo eventInfo) {
        this.eventDistributor = eventDistributor;
        this.eventInfo = eventInfo;
    }

    @Override
    public void invoke(Object cb) {
        ((XmSysEvent.OnXmDevOnlineStateChangeListener) cb).onDevOnlineChange((Integer) eventInfo.eventData, false);
    }
}
