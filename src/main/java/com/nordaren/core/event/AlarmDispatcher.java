/*
 * Forwards a device alarm: the payload in the captured EventInfo is cast to XmAlarm and handed
 * unchanged to the listener, which must implement OnXmDevAlarmListener.
 */
package com.nordaren.core.event;

import com.nordaren.core.model.XmAlarm;

class AlarmDispatcher implements XmSysEventDistributor.ListenerInvoker {
    final XmSysEventDistributor eventDistributor;
    final XmSysEventDistributor.EventInfo eventInfo;

    AlarmDispatcher(XmSysEventDistributor eventDistributor, XmSysEventDistributor.EventInfo eventInfo) {
        this.eventDistributor = eventDistributor;
        this.eventInfo = eventInfo;
    }

    @Override
    public void invoke(Object cb) {
        XmAlarm alarm = (XmAlarm) eventInfo.eventData;
        ((XmSysEvent.OnXmDevAlarmListener) cb).onAlarm(alarm);
    }
}
