/*
 * Fetches the LED brightness on a worker thread. A non-null result becomes the controller's cached
 * ledBright, and its mode and value are copied into the all-config cache before the listener gets
 * it. A null result reports the native last error, and ledBrightTask is cleared afterwards.
 */
package com.nordaren.core.sys;

import com.nordaren.util.AppLog;
import com.nordaren.core.model.XmLedBright;
import com.nordaren.core.sysInterface.OnXmListener;

class GetBrightnessTask implements Runnable {
    final OnXmListener listener;
    final InfoManagerImpl controller;

    GetBrightnessTask(InfoManagerImpl controller, OnXmListener listener) {
        this.controller = controller;
        this.listener = listener;
    }

    @Override
    public void run() {
        AppLog.logThread("xmGetBrightness thread");
        XmLedBright brightness = controller.api.native_xmGetBrightness(controller.handle);
        if (brightness == null) {
            listener.onErr(controller.system.xmGetErrInfo());
        } else {
            controller.ledBright = brightness;
            controller.allConfigInfo.setLedMode(controller.ledBright.getMode());
            controller.allConfigInfo.setBrightness(controller.ledBright.getValue());
            listener.onSuc(brightness);
        }
        controller.ledBrightTask = null;
    }
}
