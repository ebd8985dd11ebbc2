/*
 * Notifies a native-crash callback, passing whatever CrashReporter.getCrashInfo returns at
 * invocation time rather than any stored event payload.
 */
package com.nordaren.core.event;

import com.nordaren.util.CrashReporter;

class NativeCrashDispatcher implements XmSysEventDistributor.ListenerInvoker {
    final XmSysEventDistributor eventDistributor;

    NativeCrashDispatcher(XmSysEventDistributor eventDistributor) {
        this.eventDistributor = eventDistributor;
    }

    @Override
    public void invoke(Object cb) {
        ((XmSysEvent.onXmNativeCrashCallback) cb).onCrashed(CrashReporter.getCrashInfo());
    }
}
