/*
 * Calls onPswModified on each OnXmPswModifyedListener with the event string passed through
 * CommonUtils2.removePrefix, the same value that login and logout pass as mgrId; the raw string is
 * not forwarded.
 */
package com.nordaren.core.event;

import com.nordaren.core.util.CommonUtils2;
import com.nordaren.core.event.XmSysEventDistributor.ListenerInvoker;

class PswModifyDispatcher implements ListenerInvoker {
    final XmSysEventDistributor distributor;
    final XmSysEventDistributor.EventInfo eventInfo;

    PswModifyDispatcher(
            XmSysEventDistributor distributor,
            XmSysEventDistributor.EventInfo tmp) {
        this.distributor = distributor;
        this.eventInfo = tmp;
    }

    @Override
    public void invoke(Object target) {
        ((XmSysEvent.OnXmPswModifyedListener) target).onPswModified(CommonUtils2.removePrefix((String) eventInfo.eventData));
    }
}
