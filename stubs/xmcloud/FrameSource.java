package xmcloud;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.nordaren.core.model.XmRemotePlayOver;
import com.nordaren.core.model.XmSysDataDef;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Part of the XM camera cloud stand-in (see XmCloud): the stream of the one camera being played. A worker thread
 * sends, through the stream callback the SDK registered (XmSysApi.native_xmSetStreamCb), an H.264 I-frame with SPS/PPS
 * once a second, P-frames in between (25 fps) and a G.711 audio frame with each video frame, each only when the
 * callback says it is ready for that stream type. Playback streams report the position every second through the
 * position callback and end with event 1011 (playback complete). While recording, the video frames are written to
 * the record file. Pictures (alarms, captures) are small JPEGs.
 */
final class FrameSource {
    static final int FPS = 25;
    static final byte[] SPS = {0, 0, 0, 1, 0x67, 0x42, 0x00, 0x1e, (byte) 0x95, (byte) 0xa8, 0x14, 0x01, 0x6e, 0x40};
    static final byte[] PPS = {0, 0, 0, 1, 0x68, (byte) 0xce, 0x3c, (byte) 0x80};

    private final XmCloud cloud;
    private Thread worker;
    private volatile boolean running;
    private int cameraId;
    private int category;
    private int width = 1280;
    private int height = 720;
    private long positionMs;
    private long endMs;
    private XmSysDataDef.XmPlaybackPosCallback posCallback;
    private OutputStream recordOut;
    private long recordedFrames;

    FrameSource(XmCloud cloud) {
        this.cloud = cloud;
    }

    /** Starts streaming the camera: category 0 live, 1 recording (from startMs to endMs, in the recording's time). */
    void start(int cameraId, int category, long startMs, long endMs) {
        stop();
        synchronized (this) {
            this.cameraId = cameraId;
            this.category = category;
            this.positionMs = startMs;
            this.endMs = endMs;
            running = true;
            worker = new Thread(new Runnable() {
                @Override
                public void run() {
                    loop();
                }
            }, "XmCloudStream-" + cameraId);
            worker.setDaemon(true);
            worker.start();
        }
    }

    void stop() {
        Thread t;
        synchronized (this) {
            running = false;
            t = worker;
            worker = null;
        }
        if (t != null && t != Thread.currentThread()) {
            try {
                t.join(2000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    void stopCamera(int id) {
        boolean mine;
        synchronized (this) {
            mine = running && cameraId == id;
        }
        if (mine) {
            stop();
        }
    }

    synchronized boolean isStreaming() {
        return running;
    }

    synchronized int getCameraId() {
        return cameraId;
    }

    /** Stream mode: 0 HD 1280x720, otherwise fluency 640x360. */
    synchronized void setStreamMode(int mode) {
        if (mode == 0) {
            width = 1280;
            height = 720;
        } else {
            width = 640;
            height = 360;
        }
    }

    synchronized void setPositionCallback(XmSysDataDef.XmPlaybackPosCallback cb) {
        posCallback = cb;
    }

    synchronized boolean startRecord(String path) {
        stopRecordQuietly();
        try {
            recordOut = new FileOutputStream(path);
            recordedFrames = 0;
            return true;
        } catch (IOException e) {
            return cloud.fail(0, 600010, "cannot write " + path);
        }
    }

    /** Ends the recording; returns the number of video frames written (0 if none). */
    synchronized long stopRecord() {
        long frames = recordOut == null ? 0 : recordedFrames;
        stopRecordQuietly();
        return frames;
    }

    private void stopRecordQuietly() {
        if (recordOut != null) {
            try {
                recordOut.close();
            } catch (IOException e) {
                // ignore
            }
            recordOut = null;
        }
    }

    private void loop() {
        int frameNo = 0;
        long frameMs = 1000 / FPS;
        while (running) {
            XmSysDataDef.XmPlayStreamCallback cb = cloud.streamCallback();
            boolean iFrame = frameNo % FPS == 0;
            if (cb != null) {
                send(cb, video(iFrame, frameNo));
                send(cb, audio());
            }
            frameNo++;
            if (category == XmSysDataDef.XmPlayStreamInfo.RcdCategory) {
                positionMs += frameMs;
                XmSysDataDef.XmPlaybackPosCallback pos;
                synchronized (this) {
                    pos = posCallback;
                }
                if (iFrame && pos != null) {
                    pos.onPlaybackPos((int) (positionMs / 1000));
                }
                if (positionMs >= endMs) {
                    running = false;
                    XmRemotePlayOver over = new XmRemotePlayOver();
                    over.setmCameraId(cameraId);
                    cloud.dispatch(1011, over);
                    break;
                }
            }
            try {
                Thread.sleep(frameMs);
            } catch (InterruptedException e) {
                break;
            }
        }
    }

    private void send(XmSysDataDef.XmPlayStreamCallback cb, XmSysDataDef.XmPlayStreamInfo info) {
        try {
            if (cb.isReadyToCallback(info.streamType)) {
                cb.onPlayStreamCallback(info);
            }
        } catch (RuntimeException e) {
            // the SDK side failing must not stop the camera
        }
    }

    private synchronized XmSysDataDef.XmPlayStreamInfo video(boolean iFrame, int frameNo) {
        byte[] nal = new byte[iFrame ? 2048 : 512];
        nal[3] = 1;
        nal[4] = (byte) (iFrame ? 0x65 : 0x41);
        for (int i = 5; i < nal.length; i++) {
            nal[i] = (byte) (frameNo + i);
        }
        XmSysDataDef.XmPlayStreamInfo info = new XmSysDataDef.XmPlayStreamInfo();
        info.streamType = iFrame ? XmSysDataDef.XmPlayStreamInfo.VedioStreamIFrame : XmSysDataDef.XmPlayStreamInfo.VedioStreamPFrame;
        info.streamCategory = category;
        info.width = width;
        info.height = height;
        info.fps = FPS;
        info.sps = SPS.clone();
        info.pps = PPS.clone();
        info.buff = nal;
        info.buffersize = nal.length;
        info.encryptType = XmSysDataDef.XmPlayStreamInfo.NoEncrypt;
        if (recordOut != null) {
            try {
                if (iFrame) {
                    recordOut.write(SPS);
                    recordOut.write(PPS);
                }
                recordOut.write(nal);
                recordedFrames++;
            } catch (IOException e) {
                stopRecordQuietly();
            }
        }
        return info;
    }

    private synchronized XmSysDataDef.XmPlayStreamInfo audio() {
        byte[] samples = new byte[320];
        for (int i = 0; i < samples.length; i++) {
            samples[i] = (byte) 0xD5; // A-law silence
        }
        XmSysDataDef.XmPlayStreamInfo info = new XmSysDataDef.XmPlayStreamInfo();
        info.streamType = XmSysDataDef.XmPlayStreamInfo.AudioStreamFrame;
        info.streamCategory = category;
        info.buff = samples;
        info.buffersize = samples.length;
        return info;
    }

    /** A 320x180 JPEG picture of the camera at the given time (a colour pattern). */
    static byte[] jpeg(int cameraId, long time) {
        int w = 320;
        int h = 180;
        int[] pixels = new int[w * h];
        int shift = (int) (time / 1000 % 256);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                pixels[y * w + x] = Color.rgb((x * 7 + cameraId * 40) & 0xFF, (y * 5 + shift) & 0xFF, (x * y) & 0xFF);
            }
        }
        Bitmap bmp = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 80, out);
        bmp.recycle();
        return out.toByteArray();
    }

    /** Writes a picture of the camera to path. */
    static boolean writeJpeg(int cameraId, String path) {
        try {
            FileOutputStream out = new FileOutputStream(path);
            out.write(jpeg(cameraId, System.currentTimeMillis()));
            out.close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** A JPEG frame (stream type 8) as the SDK receives a picture: in memory (category 4) or as a file (3). */
    static XmSysDataDef.XmPlayStreamInfo jpegFrame(byte[] data, String fileName) {
        XmSysDataDef.XmPlayStreamInfo info = new XmSysDataDef.XmPlayStreamInfo();
        info.streamType = XmSysDataDef.XmPlayStreamInfo.ImageStreamJPG;
        if (fileName != null) {
            info.streamCategory = XmSysDataDef.XmPlayStreamInfo.JpgCategory_file;
            info.jpgFilename = fileName;
        } else {
            info.streamCategory = XmSysDataDef.XmPlayStreamInfo.JpgCategory_stream;
            info.buff = data;
            info.buffersize = data.length;
        }
        return info;
    }
}
