/*
 * Receives uuids found by a search and passes each one to the search session's manager. Each uuid
 * is logged through the session logger and also as an AddDev processing event.
 */
package com.nordaren.core.sys;

import com.xm.logger_lib.LogAction;
import com.xm.logger_lib.LogArg;
import com.xm.logger_lib.XmLogger;
import com.nordaren.core.model.XmErrInfo;
import com.nordaren.core.sysInterface.OnXmListener;

class UuidSearchListener implements OnXmListener {
    final XmSystemImpl searchSession;

    UuidSearchListener(XmSystemImpl searchSession) {
        this.searchSession = searchSession;
    }

    /**
     * Errors are ignored here, and nothing is passed on to the session.
     */
    @Override
    public void onErr(XmErrInfo errInfo) {
    }

    @Override
    public void onSuc(Object o) {
        // The cast throws ClassCastException if anything other than a String or null arrives.
        String uuid = (String) o;
        onUuidFound(uuid);
    }

    public void onUuidFound(final String uuid) {
        searchSession.logger.log("@xmStartGetUuidByKEY----searched uuid:{} -----", uuid);
        searchSession.manager.onSuc(uuid);
        XmLogger.logProcessing(LogAction.AddDev, new LogArg("searchedUUID", uuid));
    }
}
