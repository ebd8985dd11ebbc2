/*
 * Acts as the step after an earlier config load. On success it goes on to fetch encryption
 * settings for the same listener, and on failure it forwards the error and logs its errCode.
 */
package com.nordaren.core.sys;

import com.nordaren.core.model.XmErrInfo;
import com.nordaren.core.sysInterface.OnXmListener;
import com.nordaren.core.sysInterface.OnXmSimpleListener;
import com.nordaren.log.LogUtil;

class GetAllConfigAdapter implements OnXmSimpleListener {
    final OnXmListener listener;
    final InfoManagerImpl controller;

    GetAllConfigAdapter(InfoManagerImpl controller, OnXmListener listener) {
        this.controller = controller;
        this.listener = listener;
    }

    @Override
    public void onErr(XmErrInfo e) {
        // The listener sees the error before the log line is written.
        listener.onErr(e);
        LogUtil.error("AllConfig", "==xmGetAllConfigInfo:" + e.errCode);

    }

    @Override
    public void onSuc() {
        controller.getEncryption(listener);
    }
}
