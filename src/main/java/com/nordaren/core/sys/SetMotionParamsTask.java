/*
 * Writes motion parameters to the device on a worker thread. A true result caches the same
 * XmMotionParam object in the all-config info, notifies MotionParam cache listeners and then calls
 * onSuc; false reports the native last error.
 */
package com.nordaren.core.sys;

import com.nordaren.util.AppLog;
import com.nordaren.core.model.XmInfoCacheState;
import com.nordaren.core.model.XmMotionParam;
import com.nordaren.core.sysInterface.OnXmSimpleListener;
import com.nordaren.log.LogUtil;

class SetMotionParamsTask implements Runnable {
    final XmMotionParam motionParam;
    final OnXmSimpleListener listener;
    final InfoManagerImpl controller;

    SetMotionParamsTask(InfoManagerImpl controller, XmMotionParam param, OnXmSimpleListener listener) {
        this.controller = controller;
        this.motionParam = param;
        this.listener = listener;
    }

    @Override
    public void run() {
        AppLog.logThread("xmSetMotionParams thread");
        // The log lines before and after the native call bracket it, so a missing second line
        // means the call has not returned.
        LogUtil.error("TestXmMotionParam", "--xmSetMotionParams run begin ");
        boolean res = controller.api.native_xmSetMotionParam(controller.handle, motionParam);
        LogUtil.error("TestXmMotionParam", "--xmSetMotionParams run after ");
        if (res) {
            controller.allConfigInfo.setMotionParam(motionParam);
            controller.notifyCacheStateChanged(XmInfoCacheState.MotionParam);
            listener.onSuc();
        } else {
            listener.onErr(controller.system.xmGetErrInfo());
        }
        // Cleared on both outcomes.
        controller.setMotionTask = null;
    }
}
