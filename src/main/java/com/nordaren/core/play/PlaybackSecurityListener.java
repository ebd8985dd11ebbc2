/*
 * Security listener installed on the playback controller. Event type 1 is answered inside by
 * applying the camera's default security password. Every other event goes to the controller's
 * securityListener if one is set, and type 4 first blanks the stored custom password for that
 * camera.
 */
package com.nordaren.core.play;

import com.nordaren.core.model.XmSecurityEvent;
import com.nordaren.core.sysInterface.OnSecurityListener;
import com.nordaren.log.LogUtil;

class PlaybackSecurityListener implements OnSecurityListener {
    final XmPlaybackController controller;

    PlaybackSecurityListener(XmPlaybackController controller) {
        this.controller = controller;
    }

    @Override
    public void onSecurityNotify(XmSecurityEvent event) {
        LogUtil.error("PBSecurity", "======onSecurityNotify " + event.getmEventType());
        if (event.getmEventType() == 1) {
            controller.applyPassword(controller.getDefaultSecurityPsw(controller.cameraId), true);
        } else {
            if (event.getmEventType() == 4) {
                SecurityPswStore.putCustomPsw(controller.cameraId, "");
            }
            if (controller.securityListener != null)
                controller.securityListener.onSecurityNotify(event);
        }
    }
}
