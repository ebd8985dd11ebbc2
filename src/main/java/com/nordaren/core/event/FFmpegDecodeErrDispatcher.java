/*
 * Reports a decode buffer overflow: the captured payload is cast to XmFFmegErrCb and unpacked into
 * its width and height, which are passed to onBufferOverflow of an OnXmFFmpegDecodeErrListener.
 */
package com.nordaren.core.event;

import com.nordaren.core.model.XmFFmegErrCb;

class FFmpegDecodeErrDispatcher implements XmSysEventDistributor.ListenerInvoker {
    final XmSysEventDistributor eventDistributor;
    final XmSysEventDistributor.EventInfo eventInfo;

    FFmpegDecodeErrDispatcher(XmSysEventDistributor eventDistributor, XmSysEventDistributor.EventInfo eventInfo) {
        this.eventDistributor = eventDistributor;
        this.eventInfo = eventInfo;
    }

    @Override
    public void invoke(Object cb) {
        XmFFmegErrCb xmFFmegErrCb = (XmFFmegErrCb) eventInfo.eventData;
        ((XmSysEvent.OnXmFFmpegDecodeErrListener) cb).onBufferOverflow(xmFFmegErrCb.getWidth(), xmFFmegErrCb.getHeight());
    }
}
