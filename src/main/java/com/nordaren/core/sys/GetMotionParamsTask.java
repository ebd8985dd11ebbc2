/*
 * Loads motion parameters on a worker thread via the native API. A non-null result is written to
 * the all-config cache first and then handed to the listener, so the cache is current when onSuc
 * runs; null yields the native last error, and motionParamTask is cleared at the end.
 */
package com.nordaren.core.sys;

import com.nordaren.util.AppLog;
import com.nordaren.core.model.XmMotionParam;
import com.nordaren.core.sysInterface.OnXmListener;

class GetMotionParamsTask implements Runnable {
    final OnXmListener listener;
    final InfoManagerImpl controller;

    GetMotionParamsTask(InfoManagerImpl controller, OnXmListener listener) {
        this.controller = controller;
        this.listener = listener;
    }

    @Override
    public void run() {
        AppLog.logThread("xmGetMotionParams thread");
        XmMotionParam param = controller.api.native_xmGetMotionParam(controller.handle);
        if (param == null) {
            listener.onErr(controller.system.xmGetErrInfo());
        } else {
            controller.allConfigInfo.setMotionParam(param);
            listener.onSuc(param);
        }
        controller.motionParamTask = null;
    }
}
