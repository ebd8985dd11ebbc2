/*
 * Passes the XmRemotePlayOver payload of a playback-over event, without copying it, to each
 * OnXmPlaybackComplete listener; every listener receives that same object.
 */
package com.nordaren.core.event;

import com.nordaren.core.event.XmSysEventDistributor.ListenerInvoker;
import com.nordaren.core.model.XmRemotePlayOver;

class PlaybackCompleteDispatcher implements ListenerInvoker {
    final XmSysEventDistributor distributor;
    final XmSysEventDistributor.EventInfo eventInfo;

    PlaybackCompleteDispatcher(
            XmSysEventDistributor distributor,
            XmSysEventDistributor.EventInfo tmp) {
        this.distributor = distributor;
        this.eventInfo = tmp;
    }

    @Override
    public void invoke(Object target) {
        XmRemotePlayOver data = (XmRemotePlayOver) eventInfo.eventData;
        ((XmSysEvent.OnXmPlaybackComplete) target).onPlaybackOver(data);
    }
}
