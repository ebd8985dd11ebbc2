/*
 * Hands a rename event's XmRenameDev payload unchanged to each OnXmDevRenameListener; a payload of
 * another type fails the cast, and notifyListeners catches the exception for that listener.
 */
package com.nordaren.core.event;

import com.nordaren.core.event.XmSysEventDistributor.ListenerInvoker;
import com.nordaren.core.model.XmRenameDev;

class DevRenameDispatcher implements ListenerInvoker {
    final XmSysEventDistributor distributor;
    final XmSysEventDistributor.EventInfo eventInfo;

    DevRenameDispatcher(
            XmSysEventDistributor distributor,
            XmSysEventDistributor.EventInfo tmp) {
        this.distributor = distributor;
        this.eventInfo = tmp;
    }

    @Override
    public void invoke(Object target) {
        XmRenameDev data = (XmRenameDev) eventInfo.eventData;
        ((XmSysEvent.OnXmDevRenameListener) target).onRename(data);
    }
}
