/*
 * Notifies each OnXmLogoutListener of a logout with the same argument pair as login: the event
 * string after CommonUtils2.removePrefix as mgrId, and the raw string as the login name.
 */
package com.nordaren.core.event;

import com.nordaren.core.util.CommonUtils2;
import com.nordaren.core.event.XmSysEventDistributor.ListenerInvoker;

class LogoutDispatcher implements ListenerInvoker {
    final XmSysEventDistributor distributor;
    final XmSysEventDistributor.EventInfo eventInfo;

    LogoutDispatcher(
            XmSysEventDistributor distributor,
            XmSysEventDistributor.EventInfo tmp) {
        this.distributor = distributor;
        this.eventInfo = tmp;
    }

    @Override
    public void invoke(Object target) {
        XmSysEvent.OnXmLogoutListener listener = ((XmSysEvent.OnXmLogoutListener) target);
        listener.onLogouted(CommonUtils2.removePrefix((String)eventInfo.eventData), (String) eventInfo.eventData);
    }
}
