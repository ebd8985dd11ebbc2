/*
 * Reports a finished alarm download by calling onSuc on an OnXmAlarmDownAckListener, carrying no
 * event data.
 */
package com.nordaren.core.event;

class AlarmDownSuccessDispatcher implements XmSysEventDistributor.ListenerInvoker {
    final XmSysEventDistributor eventDistributor;

    AlarmDownSuccessDispatcher(XmSysEventDistributor eventDistributor) {
        this.eventDistributor = eventDistributor;
    }

    @Override
    public void invoke(Object cb) {
        ((XmSysEvent.OnXmAlarmDownAckListener) cb).onSuc();
    }
}
