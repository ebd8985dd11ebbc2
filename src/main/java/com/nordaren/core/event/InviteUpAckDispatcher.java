/*
 * Routes an upgrade-progress event to one of three OnXmInviteUpAckListener callbacks, chosen by
 * the XmInviteUpgradeAck's command code. Each callback gets the camera id, plus the download
 * position or error code where it applies.
 */
package com.nordaren.core.event;

import com.nordaren.core.event.XmSysEventDistributor.ListenerInvoker;
import com.nordaren.core.model.XmInviteUpgradeAck;

class InviteUpAckDispatcher implements ListenerInvoker {
    final XmSysEventDistributor distributor;
    final XmSysEventDistributor.EventInfo eventInfo;

    InviteUpAckDispatcher(
            XmSysEventDistributor distributor,
            XmSysEventDistributor.EventInfo tmp) {
        this.distributor = distributor;
        this.eventInfo = tmp;
    }

    @Override
    public void invoke(Object target) {


        XmInviteUpgradeAck data = (XmInviteUpgradeAck) eventInfo.eventData;

        XmSysEvent.OnXmInviteUpAckListener listener = ((XmSysEvent.OnXmInviteUpAckListener) target);
        // Code 1000 reports progress with mDownpos, 1001 a failure with mErrcode, and 1002
        // success; any other code calls nothing.
        if (data.getmCmd() == 1000) {
            listener.onPos(data.getmCameraId(), data.getmDownpos());
        } else if (data.getmCmd() == 1001) {
            listener.onFai(data.getmCameraId(), data.getmErrcode());
        } else if (data.getmCmd() == 1002) {
            listener.onSuc(data.getmCameraId());
        }
    }
}
