/*
 * Reports an alarm-download failure by calling onFai on an OnXmAlarmDownAckListener, carrying no
 * event data.
 */
package com.nordaren.core.event;

class AlarmDownFailDispatcher implements XmSysEventDistributor.ListenerInvoker {
    final XmSysEventDistributor eventDistributor;

    AlarmDownFailDispatcher(XmSysEventDistributor eventDistributor) {
        this.eventDistributor = eventDistributor;
    }

    @Override
    public void invoke(Object cb) {
        ((XmSysEvent.OnXmAlarmDownAckListener) cb).onFai();
    }
}
