package xmcloud;

import com.nordaren.core.model.Xm3DPoint;
import com.nordaren.core.model.XmPanoEx;
import com.nordaren.core.model.XmSysDataDef;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Part of the XM camera cloud stand-in (see XmCloud): the bodies of the native methods of XmPTZPlayController,
 * the panorama made of pictures taken at several PTZ positions. The camera goes through four positions
 * (0, 90, 180, 270 degrees); at each one it takes a picture and sends it to the capture listener; once every
 * picture is in, the panorama (a JPEG) is written to the save path and the union listener is told.
 * XmCloud.ptz() is the one in use.
 */
public class PtzNatives {
    private static final int[] PAN = {0, 90, 180, 270};

    private int cameraId;
    private String savePath;
    private int nextPoint;
    private int inputs;
    private boolean localConn;
    private XmSysDataDef.OnXmPTZUnionStateListener unionListener;
    private XmSysDataDef.OnXmPTZImageDownloadListener captureListener;

    private static XmCloud cloud() {
        return XmCloud.get();
    }

    public synchronized boolean native_startUnion(int cameraId, String saveLocalPath, XmPanoEx[] panoInfo, int viewMode, boolean uMode) {
        if (XmSysNatives.onlineCamera(cameraId) == null) {
            return false;
        }
        this.cameraId = cameraId;
        this.savePath = saveLocalPath;
        nextPoint = 0;
        inputs = 0;
        return true;
    }

    public synchronized boolean native_stopUnion() {
        cameraId = 0;
        return true;
    }

    public synchronized void native_setLocalConn(boolean enable) {
        localConn = enable;
    }

    public boolean native_checkLocalConn(int cameraId) {
        return XmSysNatives.onlineCamera(cameraId) != null;
    }

    public synchronized void native_disconnPtzLocal() {
        localConn = false;
    }

    public boolean native_ipc_calibrate(int cameraId, int pointStatus) {
        return XmSysNatives.onlineCamera(cameraId) != null;
    }

    /** The next position to take a picture at, null after the last one. */
    public synchronized Xm3DPoint native_getNextUnionPoint() {
        if (cameraId == 0 || nextPoint >= PAN.length) {
            XmSysDataDef.OnXmPTZUnionStateListener l = unionListener;
            if (l != null) {
                l.onPTZNoNextPoint();
            }
            return null;
        }
        return new Xm3DPoint(PAN[nextPoint++], 0, 0);
    }

    public boolean native_ipc_gotopoint(int cameraId, Xm3DPoint point) {
        return XmSysNatives.onlineCamera(cameraId) != null;
    }

    public synchronized boolean native_ipc_setCaptureListener(XmSysDataDef.OnXmPTZImageDownloadListener listener) {
        captureListener = listener;
        return true;
    }

    public synchronized boolean native_setPTZStatusListener(XmSysDataDef.OnXmPTZUnionStateListener listener) {
        unionListener = listener;
        return true;
    }

    /** Takes a picture at the current position and sends it to the capture listener. */
    public boolean native_ipc_capture(int cameraId) {
        if (XmSysNatives.onlineCamera(cameraId) == null) {
            return false;
        }
        final XmSysDataDef.OnXmPTZImageDownloadListener l;
        synchronized (this) {
            l = captureListener;
        }
        if (l != null) {
            final byte[] jpeg = FrameSource.jpeg(cameraId, System.currentTimeMillis());
            Thread t = new Thread(new Runnable() {
                @Override
                public void run() {
                    l.onPTZImageDownloadPos(100);
                    l.onPTZImageDownloadSuc(jpeg, jpeg);
                }
            }, "XmCloudPtzCapture");
            t.setDaemon(true);
            t.start();
        }
        return true;
    }

    public boolean native_ipc_getLastPicture(int cameraId) {
        return native_ipc_capture(cameraId);
    }

    public int native_trans_lastSecuritiedPic() {
        return 0;
    }

    /** Takes one picture of the panorama; after the last one the panorama is written and the listener told. */
    public int native_inputSubPictureArgb(int[] argb32Data, int w, int h, byte[] maskArray) {
        XmSysDataDef.OnXmPTZUnionStateListener l;
        String path;
        int camera;
        synchronized (this) {
            inputs++;
            if (inputs < PAN.length) {
                return 0;
            }
            l = unionListener;
            path = savePath;
            camera = cameraId;
        }
        if (l != null) {
            l.onPTZPicInputOver();
        }
        if (path != null) {
            try {
                FileOutputStream out = new FileOutputStream(path);
                out.write(FrameSource.jpeg(camera, System.currentTimeMillis()));
                out.close();
            } catch (IOException e) {
                cloud().fail(156, 600010, "cannot write " + path);
                return -1;
            }
        }
        if (l != null) {
            l.onPTZPicUnionOver();
        }
        return 0;
    }

    /** Shows the panorama picture as one JPEG frame. */
    public boolean native_playUnionPicture(String picPath) {
        XmSysDataDef.XmPlayStreamCallback cb = cloud().streamCallback();
        if (cb == null) {
            return cloud().fail(0, 500000, "no display");
        }
        cb.onPlayStreamCallback(FrameSource.jpegFrame(null, picPath));
        return true;
    }

    public boolean native_set_security(String password, boolean turnOn) {
        return true;
    }
}
