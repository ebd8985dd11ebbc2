/*
 * Security listener for live view. Event type 1 is handled inside by applying the camera's default
 * security password. Any other event is forwarded to the controller's securityListener when one is
 * set; before that, type 4 blanks the stored default password and type 2 is logged.
 */
package com.nordaren.core.play;

import com.nordaren.core.model.XmSecurityEvent;
import com.nordaren.core.sysInterface.OnSecurityListener;

class RealplaySecurityListener implements OnSecurityListener {
    final XmRealplayController controller;

    RealplaySecurityListener(XmRealplayController controller) {
        this.controller = controller;
    }

    @Override
    public void onSecurityNotify(XmSecurityEvent event) {
        if (event.getmEventType() == 1) {
            controller.applyPassword(controller.getDefaultSecurityPsw(controller.cameraId), true);
        } else {
            if (event.getmEventType() == 4) {
                SecurityPswStore.putDefaultPsw(controller.cameraId, "");
            } else if (event.getmEventType() == 2)
                controller.logger.log("=onSecurityNotify==DefaultPswError==");
            if (controller.securityListener != null)
                controller.securityListener.onSecurityNotify(event);
        }
    }
}
