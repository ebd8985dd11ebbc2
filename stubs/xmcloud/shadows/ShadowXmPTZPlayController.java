/*
 * Under this shadow, the native methods of XmPTZPlayController run no JNI code. Each call,
 * including the ones declared void, is handed to XmCloud.get().ptz() at the moment of the call.
 * Return values and registered listeners stay with that object, not with the shadow, which has no
 * fields.
 */
package xmcloud.shadows;

import com.nordaren.core.model.Xm3DPoint;
import com.nordaren.core.model.XmPanoEx;
import com.nordaren.core.model.XmSysDataDef;
import com.nordaren.core.play.XmPTZPlayController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import xmcloud.XmCloud;

/**
 * Robolectric shadow: XmPTZPlayController declares 16 native methods whose JNI library is not available; each one
 * runs the body of the same name in the XM camera cloud stand-in (xmcloud.PtzNatives).
 */
@Implements(XmPTZPlayController.class)
public class ShadowXmPTZPlayController {
    @Implementation
    protected boolean native_ipc_capture(int camerId) {
        return XmCloud.get().ptz().native_ipc_capture(camerId);
    }

    @Implementation
    protected boolean native_stopUnion() {
        return XmCloud.get().ptz().native_stopUnion();
    }

    @Implementation
    protected void native_setLocalConn(boolean enable) {
        XmCloud.get().ptz().native_setLocalConn(enable);
    }

    @Implementation
    protected boolean native_startUnion(int camerId, String saveLocalPath, XmPanoEx[] panoInfo, int viewMode, boolean uMode) {
        return XmCloud.get().ptz().native_startUnion(camerId, saveLocalPath, panoInfo, viewMode, uMode);
    }

    @Implementation
    protected boolean native_ipc_getLastPicture(int cameraId) {
        return XmCloud.get().ptz().native_ipc_getLastPicture(cameraId);
    }

    @Implementation
    protected boolean native_ipc_gotopoint(int cameraId, Xm3DPoint point) {
        return XmCloud.get().ptz().native_ipc_gotopoint(cameraId, point);
    }

    @Implementation
    protected boolean native_playUnionPicture(String picPath) {
        return XmCloud.get().ptz().native_playUnionPicture(picPath);
    }

    @Implementation
    protected Xm3DPoint native_getNextUnionPoint() {
        return XmCloud.get().ptz().native_getNextUnionPoint();
    }

    @Implementation
    protected boolean native_ipc_calibrate(int cameraId, int pointStatus) {
        return XmCloud.get().ptz().native_ipc_calibrate(cameraId, pointStatus);
    }

    @Implementation
    protected boolean native_checkLocalConn(int cameraId) {
        return XmCloud.get().ptz().native_checkLocalConn(cameraId);
    }

    @Implementation
    protected void native_disconnPtzLocal() {
        XmCloud.get().ptz().native_disconnPtzLocal();
    }

    @Implementation
    protected int native_trans_lastSecuritiedPic() {
        return XmCloud.get().ptz().native_trans_lastSecuritiedPic();
    }

    @Implementation
    protected int native_inputSubPictureArgb(int[] argb32Data, int w, int h, byte[] maskArray) {
        return XmCloud.get().ptz().native_inputSubPictureArgb(argb32Data, w, h, maskArray);
    }

    @Implementation
    protected boolean native_setPTZStatusListener(XmSysDataDef.OnXmPTZUnionStateListener l) {
        return XmCloud.get().ptz().native_setPTZStatusListener(l);
    }

    @Implementation
    protected boolean native_ipc_setCaptureListener(XmSysDataDef.OnXmPTZImageDownloadListener listener) {
        return XmCloud.get().ptz().native_ipc_setCaptureListener(listener);
    }

    @Implementation
    protected boolean native_set_security(String password, boolean turnon) {
        return XmCloud.get().ptz().native_set_security(password, turnon);
    }
}
