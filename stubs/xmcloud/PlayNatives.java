package xmcloud;

import com.nordaren.core.model.Xm3DPoint;
import com.nordaren.core.model.XmRemoteFile;
import com.nordaren.core.model.XmSysDataDef;
import com.nordaren.core.sysInterface.OnSecurityListener;
import com.nordaren.core.sysInterface.OnXmRecordEventListener;

/**
 * Part of the XM camera cloud stand-in (see XmCloud): the bodies of the native methods of the live-view
 * (XmRealplayController) and playback (XmPlaybackController) controllers. A controller locks one camera of the
 * session, starts its stream (FrameSource) live or from a recording, switches the stream quality, records the stream
 * to a file, captures pictures and moves the camera (PTZ). XmCloud.realplay() and XmCloud.playback() are the ones in use.
 */
public class PlayNatives {
    private int lockedCameraId;
    private OnXmRecordEventListener recordListener;
    private OnSecurityListener securityListener;
    private String securityPsw = "";
    private XmSysDataDef.XmPlaybackPosCallback posCallback;

    private static XmCloud cloud() {
        return XmCloud.get();
    }

    private synchronized int locked() {
        return lockedCameraId;
    }

    public synchronized boolean native_setRecordListener(OnXmRecordEventListener listener) {
        recordListener = listener;
        return true;
    }

    public synchronized boolean native_xmSetSecurity(String psw, boolean isDefault) {
        securityPsw = psw == null ? "" : psw;
        return true;
    }

    public synchronized void native_setSecurityListener(OnSecurityListener listener) {
        securityListener = listener;
    }

    public boolean native_xmLockCamera(int cameraId) {
        XmCamera cam = XmSysNatives.onlineCamera(cameraId);
        if (cam == null) {
            return false;
        }
        synchronized (this) {
            lockedCameraId = cameraId;
        }
        return true;
    }

    public boolean native_xmUnlockCamera() {
        synchronized (this) {
            lockedCameraId = 0;
        }
        return true;
    }

    /** Starts the live stream of the locked camera. */
    public XmSysDataDef.XmDeviceStartedInfo native_xmStart(String devPara) {
        int id = locked();
        if (id == 0 || XmSysNatives.onlineCamera(id) == null) {
            if (id == 0) {
                cloud().fail(112, 500000, "camera not locked");
            }
            return null;
        }
        cloud().frames().setStreamMode(0);
        cloud().frames().start(id, XmSysDataDef.XmPlayStreamInfo.RealCategory, 0, Long.MAX_VALUE);
        XmSysDataDef.XmDeviceStartedInfo info = new XmSysDataDef.XmDeviceStartedInfo();
        info.playNetType = XmSysDataDef.XmDeviceStartedInfo.PublicNetType;
        info.playCameraId = id;
        return info;
    }

    public boolean native_xmStop() {
        cloud().frames().stop();
        return true;
    }

    /** 0 HD, 1 fluency (XmStreamMode values). */
    public boolean native_xmSwitchStream(int streamMode) {
        if (locked() == 0) {
            return cloud().fail(114, 500000, "camera not locked");
        }
        cloud().frames().setStreamMode(streamMode);
        return true;
    }

    /** Plays a recording of the locked camera from startSecond seconds into the file. */
    public boolean native_xmStartPlayback(XmRemoteFile remoteFile, int startSecond) {
        int id = locked();
        if (id == 0 || remoteFile == null || remoteFile.getStartTime() == null || remoteFile.getEndTime() == null) {
            return cloud().fail(109, 500000, id == 0 ? "camera not locked" : "no such recording");
        }
        if (XmSysNatives.onlineCamera(id) == null) {
            return false;
        }
        long begin = remoteFile.getStartTime().toMillis(false);
        long end = remoteFile.getEndTime().toMillis(false);
        synchronized (this) {
            cloud().frames().setPositionCallback(posCallback);
        }
        cloud().frames().start(id, XmSysDataDef.XmPlayStreamInfo.RcdCategory, begin + Math.max(0, startSecond) * 1000L, end);
        return true;
    }

    public boolean native_xmStopPlayback() {
        cloud().frames().stop();
        return true;
    }

    public synchronized void native_xmSetPlaybackPosCallback(XmSysDataDef.XmPlaybackPosCallback callback) {
        posCallback = callback;
        cloud().frames().setPositionCallback(callback);
    }

    public boolean native_startRecord(String path) {
        if (!cloud().frames().isStreaming()) {
            return cloud().fail(0, 500000, "not playing");
        }
        return cloud().frames().startRecord(path);
    }

    /** Ends the recording; returns its length in frames. */
    public long native_stopRecord() {
        return cloud().frames().stopRecord();
    }

    public boolean native_capture(String path) {
        int id = locked();
        if (id == 0 || !cloud().frames().isStreaming()) {
            return cloud().fail(0, 500000, "not playing");
        }
        return FrameSource.writeJpeg(id, path) || cloud().fail(0, 600010, "cannot write " + path);
    }

    public boolean native_capture(String path, int quality) {
        return native_capture(path);
    }

    public boolean native_ipc_moveByPoint(int cameraId, Xm3DPoint point) {
        return XmSysNatives.onlineCamera(cameraId) != null;
    }

    public boolean native_ipc_moveToPoint(int cameraId, Xm3DPoint point) {
        return XmSysNatives.onlineCamera(cameraId) != null;
    }
}
