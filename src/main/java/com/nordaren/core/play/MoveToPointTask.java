/*
 * Runnable that passes the given 3D point to the controller's native moveToPoint call for the
 * controller's current camera.
 */
package com.nordaren.core.play;

import com.nordaren.util.AppLog;
import com.nordaren.core.model.Xm3DPoint;

class MoveToPointTask implements Runnable {
    final XmRealplayController controller;
    final Xm3DPoint point;

    MoveToPointTask(XmRealplayController controller, Xm3DPoint point) {
        this.controller = controller;
        this.point = point;
    }

    @Override
    public void run() {
        AppLog.info("onPTZMoveTo thread");
        // The camera id is read when the task runs, not when it was built; zero or a negative id
        // skips the native call.
        if (controller.cameraId > 0) {
            controller.native_ipc_moveToPoint(controller.cameraId, point);
        }
    }
}
