/*
 * Adapter that the distributor invokes with a listener: it casts the listener to
 * OnXmAccountRegisteredListener and reports the captured payload, cast to String and passed
 * through CommonUtils2.removePrefix.
 */
package com.nordaren.core.event;

import com.nordaren.core.util.CommonUtils2;

class AccountRegisteredDispatcher implements XmSysEventDistributor.ListenerInvoker {
    final XmSysEventDistributor eventDistributor;
    final XmSysEventDistributor.EventInfo eventInfo;

    AccountRegisteredDispatcher(XmSysEventDistributor eventDistributor, XmSysEventDistributor.EventInfo eventInfo) {
        this.eventDistributor = eventDistributor;
        this.eventInfo = eventInfo;
    }

    @Override
    public void invoke(Object cb) {
        ((XmSysEvent.OnXmAccountRegisteredListener) cb).onAccountRegistered(
                CommonUtils2.removePrefix((String) eventInfo.eventData));
    }
}
