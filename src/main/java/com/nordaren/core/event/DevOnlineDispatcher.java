/*
 * Signals that a device came online: the Integer payload goes to onDevOnlineChange with true, the
 * counterpart of DevOfflineDispatcher, which passes false for the same kind of payload.
 */
package com.nordaren.core.event;

class DevOnlineDispatcher implements XmSysEventDistributor.ListenerInvoker {
    final XmSysEventDistributor eventDistributor;
    final XmSysEventDistributor.EventInfo eventInfo;

    DevOnlineDispatcher(XmSysEventDistributor eventDistributor, XmSysEventDistributor.EventInfo eventInfo) {
        this.eventDistributor = eventDistributor;
        this.eventInfo = eventInfo;
    }

    @Override
    public void invoke(Object cb) {
        ((XmSysEvent.OnXmDevOnlineStateChangeListener) cb).onDevOnlineChange((Integer) eventInfo.eventData, true);
    }
}
