/*
 * The native methods of XmPlaybackController run no JNI code here. Each call is handed to
 * XmCloud.get().playback() when it is made, so results and registered listeners belong to that
 * object. The shadow keeps no state of its own.
 */
package xmcloud.shadows;

import com.nordaren.core.model.XmRemoteFile;
import com.nordaren.core.model.XmSysDataDef;
import com.nordaren.core.play.XmPlaybackController;
import com.nordaren.core.sysInterface.OnSecurityListener;
import com.nordaren.core.sysInterface.OnXmRecordEventListener;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import xmcloud.XmCloud;

/**
 * Robolectric shadow: XmPlaybackController declares 11 native methods whose JNI library is not available; each one
 * runs the body of the same name in the XM camera cloud stand-in (xmcloud.PlayNatives).
 */
@Implements(XmPlaybackController.class)
public class ShadowXmPlaybackController {
    @Implementation
    protected boolean native_setRecordListener(OnXmRecordEventListener listener) {
        return XmCloud.get().playback().native_setRecordListener(listener);
    }

    @Implementation
    protected boolean native_xmSetSecurity(String psw, boolean isDefault) {
        return XmCloud.get().playback().native_xmSetSecurity(psw, isDefault);
    }

    @Implementation
    protected void native_setSecurityListener(OnSecurityListener listener) {
        XmCloud.get().playback().native_setSecurityListener(listener);
    }

    @Implementation
    protected boolean native_startRecord(String s) {
        return XmCloud.get().playback().native_startRecord(s);
    }

    @Implementation
    protected long native_stopRecord() {
        return XmCloud.get().playback().native_stopRecord();
    }

    @Implementation
    protected boolean native_capture(String s) {
        return XmCloud.get().playback().native_capture(s);
    }

    @Implementation
    protected boolean native_xmStartPlayback(XmRemoteFile remoteFile, int startType) {
        return XmCloud.get().playback().native_xmStartPlayback(remoteFile, startType);
    }

    @Implementation
    protected boolean native_xmStopPlayback() {
        return XmCloud.get().playback().native_xmStopPlayback();
    }

    @Implementation
    protected boolean native_xmLockCamera(int cameraId) {
        return XmCloud.get().playback().native_xmLockCamera(cameraId);
    }

    @Implementation
    protected boolean native_xmUnlockCamera() {
        return XmCloud.get().playback().native_xmUnlockCamera();
    }

    @Implementation
    protected void native_xmSetPlaybackPosCallback(XmSysDataDef.XmPlaybackPosCallback callback) {
        XmCloud.get().playback().native_xmSetPlaybackPosCallback(callback);
    }
}
