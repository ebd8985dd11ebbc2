/*
 * Reports alarm-download progress: the captured payload, which must be an Integer, is unboxed and
 * passed to onPos of an OnXmAlarmDownAckListener.
 */
package com.nordaren.core.event;

class AlarmDownPosDispatcher implements XmSysEventDistributor.ListenerInvoker {
    final XmSysEventDistributor eventDistributor;
    final XmSysEventDistributor.EventInfo eventInfo;

    AlarmDownPosDispatcher(XmSysEventDistributor eventDistributor, XmSysEventDistributor.EventInfo eventInfo) {
        this.eventDistributor = eventDistributor;
        this.eventInfo = eventInfo;
    }

    @Override
    public void invoke(Object cb) {
        ((XmSysEvent.OnXmAlarmDownAckListener) cb).onPos((Integer) eventInfo.eventData);
    }
}
