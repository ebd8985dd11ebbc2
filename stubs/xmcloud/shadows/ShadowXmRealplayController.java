/*
 * Here the native methods of XmRealplayController do no JNI work. Every call, including both
 * native_capture overloads, is passed to XmCloud.get().realplay() at call time. That object
 * supplies the results and holds any registered listener; the shadow has no fields.
 */
package xmcloud.shadows;

import com.nordaren.core.model.Xm3DPoint;
import com.nordaren.core.model.XmSysDataDef;
import com.nordaren.core.play.XmRealplayController;
import com.nordaren.core.sysInterface.OnSecurityListener;
import com.nordaren.core.sysInterface.OnXmRecordEventListener;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import xmcloud.XmCloud;

/**
 * Robolectric shadow: XmRealplayController declares 14 native methods whose JNI library is not available; each one
 * runs the body of the same name in the XM camera cloud stand-in (xmcloud.PlayNatives).
 */
@Implements(XmRealplayController.class)
public class ShadowXmRealplayController {
    @Implementation
    protected boolean native_setRecordListener(OnXmRecordEventListener listener) {
        return XmCloud.get().realplay().native_setRecordListener(listener);
    }

    @Implementation
    protected boolean native_xmSetSecurity(String psw, boolean isDefault) {
        return XmCloud.get().realplay().native_xmSetSecurity(psw, isDefault);
    }

    @Implementation
    protected void native_setSecurityListener(OnSecurityListener listener) {
        XmCloud.get().realplay().native_setSecurityListener(listener);
    }

    @Implementation
    protected boolean native_startRecord(String s) {
        return XmCloud.get().realplay().native_startRecord(s);
    }

    @Implementation
    protected long native_stopRecord() {
        return XmCloud.get().realplay().native_stopRecord();
    }

    @Implementation
    protected boolean native_xmStop() {
        return XmCloud.get().realplay().native_xmStop();
    }

    @Implementation
    protected boolean native_xmLockCamera(int cameraId) {
        return XmCloud.get().realplay().native_xmLockCamera(cameraId);
    }

    @Implementation
    protected boolean native_xmUnlockCamera() {
        return XmCloud.get().realplay().native_xmUnlockCamera();
    }

    @Implementation
    protected boolean native_capture(String s) {
        return XmCloud.get().realplay().native_capture(s);
    }

    @Implementation
    protected boolean native_xmSwitchStream(int streamMode) {
        return XmCloud.get().realplay().native_xmSwitchStream(streamMode);
    }

    @Implementation
    protected XmSysDataDef.XmDeviceStartedInfo native_xmStart(String s) {
        return XmCloud.get().realplay().native_xmStart(s);
    }

    @Implementation
    protected boolean native_ipc_moveByPoint(int cameraId, Xm3DPoint moveByPoint) {
        return XmCloud.get().realplay().native_ipc_moveByPoint(cameraId, moveByPoint);
    }

    @Implementation
    protected boolean native_ipc_moveToPoint(int cameraId, Xm3DPoint moveToPoint) {
        return XmCloud.get().realplay().native_ipc_moveToPoint(cameraId, moveToPoint);
    }

    @Implementation
    protected boolean native_capture(String fileName, int quality) {
        return XmCloud.get().realplay().native_capture(fileName, quality);
    }
}
