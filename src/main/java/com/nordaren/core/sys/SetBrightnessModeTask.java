/*
 * Sends a brightness mode to the native layer; on success it updates the controller's cached LED
 * mode and config and notifies the listener, otherwise it reports the error info.
 */
package com.nordaren.core.sys;

import com.nordaren.util.AppLog;
import com.nordaren.core.model.XmInfoCacheState;
import com.nordaren.core.sysInterface.OnXmSimpleListener;

class SetBrightnessModeTask implements Runnable {
    final int brightnessMode;
    final OnXmSimpleListener listener;
    final InfoManagerImpl controller;

    SetBrightnessModeTask(InfoManagerImpl controller, int brightnessMode, OnXmSimpleListener listener) {
        this.controller = controller;
        this.brightnessMode = brightnessMode;
        this.listener = listener;
    }

    @Override
    public void run() {
        AppLog.logThread("xmSetBrightnessMode thread");
        int mode = brightnessMode;
        // Any value other than 0 or 1 becomes 1, so a mode of 5 is sent as 1.
        if (mode != 1 && mode != 0) {
            mode = 1;
        }
        // The cached brightness value is resent with the new mode, or 0 when none is cached.
        if (!controller.api.native_xmCtrlBright(controller.handle, controller.ledBright == null ? 0 : controller.ledBright.getValue(),
                mode)) {
            listener.onErr(controller.system.xmGetErrInfo());
        } else {
            if (controller.ledBright != null) {
                controller.ledBright.setMode(mode);
                controller.allConfigInfo.setLedMode(controller.ledBright.getMode());
            }
            controller.notifyCacheStateChanged(XmInfoCacheState.LedBright);
            listener.onSuc();
        }
        // Cleared after both success and failure, so the controller stops referencing the finished
        // task.
        controller.setBrightnessModeTask = null;
    }
}
