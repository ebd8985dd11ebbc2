/*
 * Receives the result of SsidLinkTask's uuid search. A found uuid is logged, passed to the task's
 * callback as a success and added to the add-device process log, while errors are ignored and
 * never reach the callback.
 */
package com.nordaren.core.sys;

import com.xm.logger_lib.LogAction;
import com.xm.logger_lib.LogArg;
import com.xm.logger_lib.XmLogger;
import com.nordaren.core.model.XmErrInfo;
import com.nordaren.core.sysInterface.OnXmListener;

class SsidSearchListener implements OnXmListener<String> {
    final SsidLinkTask owner;

    SsidSearchListener(SsidLinkTask owner) {
        this.owner = owner;
    }


    @Override
    public void onSuc(String uuid) {
        owner.logger.log("@xmStartGetUuidBySsid----searched uuid:{} -----", uuid);
        owner.callback.onSuc(uuid);
        XmLogger.logProcessing(LogAction.AddDev, new LogArg("searchedUUID", uuid));
    }

    @Override
    public void onErr(XmErrInfo err) {

    }
}
