/*
 * Delivers an incoming invite: the payload is cast to XmInvite, its device id is logged at error
 * level under the EventDistri tag, and the same object is then passed to onInvite.
 */
package com.nordaren.core.event;

import com.nordaren.core.model.XmInvite;
import com.nordaren.log.LogUtil;

class InviteDispatcher implements XmSysEventDistributor.ListenerInvoker {
    final XmSysEventDistributor eventDistributor;
    final XmSysEventDistributor.EventInfo eventInfo;

    InviteDispatcher(XmSysEventDistributor eventDistributor, XmSysEventDistributor.EventInfo eventInfo) {
        this.eventDistributor = eventDistributor;
        this.eventInfo = eventInfo;
    }

    @Override
    public void invoke(Object cb) {
        XmInvite xmInvite = (XmInvite) eventInfo.eventData;
        LogUtil.error("EventDistri", "=ID_CameraInviteEvent==onCall " + xmInvite.getmDeviceId());
        ((XmSysEvent.OnXmInviteListener) cb).onInvite(xmInvite);
    }
}
