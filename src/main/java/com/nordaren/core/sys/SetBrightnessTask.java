/*
 * Sets the LED brightness value through native_xmCtrlBright. The clamped value is sent together
 * with the cached mode, or 1 when no ledBright is cached.
 */
package com.nordaren.core.sys;

import com.nordaren.util.AppLog;
import com.nordaren.core.model.XmInfoCacheState;
import com.nordaren.core.sysInterface.OnXmSimpleListener;

class SetBrightnessTask implements Runnable {
    final int brightness;
    final OnXmSimpleListener listener;
    final InfoManagerImpl controller;

    SetBrightnessTask(InfoManagerImpl controller, int brightness, OnXmSimpleListener listener) {
        this.controller = controller;
        this.brightness = brightness;
        this.listener = listener;
    }

    @Override
    public void run() {
        AppLog.logThread("xmSetBrightness thread");
        int light = brightness;
        // Clamps to 0..100: -5 becomes 0, 150 becomes 100, and 40 is kept.
        if (brightness < 0) {
            light = 0;
        }
        if (brightness > 100) {
            light = 100;
        }
        if (!controller.api.native_xmCtrlBright(controller.handle, light, controller.ledBright == null ? 1 : controller.ledBright.getMode())) {
            listener.onErr(controller.system.xmGetErrInfo());
        } else {
            // Without a cached ledBright nothing local is updated, yet LedBright cache listeners
            // are still notified.
            if (controller.ledBright != null) {
                controller.ledBright.setValue(light);
                controller.allConfigInfo.setLedMode(controller.ledBright.getMode());
            }
            controller.notifyCacheStateChanged(XmInfoCacheState.LedBright);
            listener.onSuc();
        }
        // Cleared whether the call succeeded or not.
        controller.setBrightnessTask = null;
    }
}
