package com.ralnoto.sdk.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.ralnoto.sdk.custom.RecordFileInfo;
import com.ralnoto.sdk.defines.Defines;
import com.ralnoto.sdk.sim.SimCamera;

import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;

/**
 * Stand-in for com.ralnoto.sdk.media.NVMediaPlayer of the camera's native SDK (not on Maven Central; a native
 * decoder and renderer in the original): a View that shows the simulated camera's picture (SimCamera.drawFrame),
 * a new frame every FRAME_MS on the main looper, live or from a recording, zoomed by scale() and mirrored by
 * setReverse(). It tells the Handler given to GetHandler: arg1 = Defines.MSG_SHOW_PROGRESSBAR on start,
 * MSG_HIDE_PROGRESSBAR at the first frame, and in playback MSG_SET_SEEKBAR_VALUE (arg2 = percent) each second.
 */
public class NVMediaPlayer extends View {
    static final int FRAME_MS = 200;
    private static final int TICKS_PER_SECOND = 1000 / FRAME_MS;

    private final Handler ticker = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            onTick();
        }
    };
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Handler callback;
    private LoginHandle handle;
    private boolean live;
    private RecordFileInfo recFile;
    private long recStartMs;
    private int recPosSec;
    private int ticks;
    private int frameW = 320;
    private int frameH = 180;
    private Bitmap frame;
    private boolean renderEnabled = true;
    private boolean paused;
    private boolean audio;
    private boolean talking;
    private boolean reverse;
    private float zoomX = 1f;
    private float zoomY = 1f;
    private FileOutputStream recordOut;

    /** nMode 1 live, 2 playback. */
    public NVMediaPlayer(Context context, int nMode, int nIndex) {
        super(context);
    }

    public void GetHandler(Handler handler) {
        callback = handler;
    }

    /** The drawn picture fits any render mode. */
    public void setRenderMode(int nMode) {
    }

    /** The drawn picture fits any orientation. */
    public void onOreintationChange(int nOrientation) {
    }

    public void EnableRender() {
        renderEnabled = true;
        invalidate();
    }

    public void DisableRender() {
        renderEnabled = false;
        invalidate();
    }

    /** Live view of the camera the handle is logged in to; nStreamType 0 is the small stream, else the large one. */
    public void StartPlay(int nChn, int nWnd, int nStreamType, boolean bSound, LoginHandle handle) {
        stopStream();
        if (!SimCamera.get().accepts(handle)) return;
        this.handle = handle;
        live = true;
        audio = bSound;
        frameW = nStreamType == 0 ? 320 : 640;
        frameH = nStreamType == 0 ? 180 : 360;
        start();
    }

    public void StopPlay() {
        stopStream();
    }

    /** Plays a recording on the camera's SD card from its start; false if it cannot. */
    public boolean StartPlayBack(int nWnd, LoginHandle handle, RecordFileInfo file, boolean bSound) {
        stopStream();
        SimCamera cam = SimCamera.get();
        if (file == null || !cam.accepts(handle) || cam.recording(file.getStrFileName()) == null) return false;
        try {
            recStartMs = SimCamera.timeFormat().parse(file.getStrStartTime()).getTime();
        } catch (ParseException e) {
            return false;
        }
        this.handle = handle;
        recFile = file;
        recPosSec = 0;
        audio = bSound;
        frameW = 320;
        frameH = 180;
        start();
        return true;
    }

    public void StopPlayBack() {
        stopStream();
    }

    public void FinishPlayback() {
        stopStream();
    }

    /** Moves playback to nPercent of the recording. */
    public void SetPlayIndex(int nPercent) {
        if (recFile != null) recPosSec = recFile.getnFileTimeLen() * Math.max(0, Math.min(100, nPercent)) / 100;
    }

    public void playAudio() {
        audio = true;
    }

    public void pauseAudio() {
        audio = false;
    }

    public boolean StartSpeak() {
        talking = live;
        return talking;
    }

    public boolean StopSpeak() {
        boolean was = talking;
        talking = false;
        return was;
    }

    /** Mirrors the shown picture. */
    public void setReverse(boolean bReverse) {
        reverse = bReverse;
        invalidate();
    }

    /** Defines.NV_IPC_ORIENTATION_REVERSE turns the camera's own image over. */
    public void SetCamImageOrientation(int nOrientation) {
        SimCamera cam = SimCamera.get();
        if (live && cam.accepts(handle) && handle.isbReversePRI() && nOrientation == Defines.NV_IPC_ORIENTATION_REVERSE) {
            synchronized (cam) {
                cam.flipped = !cam.flipped;
            }
        }
    }

    /** Shows the middle sx by sy part of the picture (1 = all of it, down to 0.2). */
    public void scale(float sx, float sy) {
        zoomX = Math.max(0.2f, Math.min(1f, sx));
        zoomY = Math.max(0.2f, Math.min(1f, sy));
        invalidate();
    }

    public void SendPTZAction(boolean bLeft, boolean bRight, boolean bUp, boolean bDown, int nStep) {
        SimCamera cam = SimCamera.get();
        if (live && cam.accepts(handle) && handle.isbPTZ()) cam.move(bLeft, bRight, bUp, bDown, nStep);
    }

    /** A copy of the current frame, or null when nothing plays. */
    public Bitmap Screenshot() {
        Bitmap f = frame;
        return f == null ? null : f.copy(Bitmap.Config.ARGB_8888, false);
    }

    /** Writes the frames shown from now on to path, one JPEG after another, until StopRecord. */
    public void StartRecord(String path) {
        if ((!live && recFile == null) || recordOut != null) return;
        try {
            recordOut = new FileOutputStream(path);
        } catch (IOException e) {
            recordOut = null;
        }
    }

    public void StopRecord() {
        if (recordOut == null) return;
        try {
            recordOut.close();
        } catch (IOException ignored) {
        }
        recordOut = null;
    }

    public int GetDeviceBatteryLev() {
        SimCamera cam = SimCamera.get();
        return cam.accepts(handle) ? cam.batteryLevel : 0;
    }

    /** The name of the camera played, "" when none. */
    public Object GetDeviceName() {
        SimCamera cam = SimCamera.get();
        return cam.accepts(handle) ? cam.name : "";
    }

    public void onPause() {
        paused = true;
        ticker.removeCallbacks(tick);
    }

    public void onResume() {
        paused = false;
        ticker.removeCallbacks(tick);
        if (live || recFile != null) ticker.postDelayed(tick, FRAME_MS);
    }

    private void start() {
        ticks = 0;
        send(Defines.MSG_SHOW_PROGRESSBAR, 0);
        if (!paused) ticker.postDelayed(tick, FRAME_MS);
    }

    /** Ends the stream (live or playback) and the local recording. */
    void stopStream() {
        ticker.removeCallbacks(tick);
        StopRecord();
        live = false;
        recFile = null;
        talking = false;
        frame = null;
        postInvalidate();
    }

    private void onTick() {
        SimCamera cam = SimCamera.get();
        if (!cam.accepts(handle) || (!live && recFile == null)) {
            stopStream();
            return;
        }
        String caption;
        if (live) {
            caption = cam.clockText();
        } else {
            int len = recFile.getnFileTimeLen();
            if (++ticks % TICKS_PER_SECOND == 0 && recPosSec < len) {
                recPosSec++;
                send(Defines.MSG_SET_SEEKBAR_VALUE, recPosSec * 100 / len);
            }
            caption = SimCamera.timeFormat().format(recStartMs + recPosSec * 1000L);
        }
        boolean first = frame == null;
        frame = cam.drawFrame(frameW, frameH, caption);
        if (recordOut != null) frame.compress(Bitmap.CompressFormat.JPEG, 80, recordOut);
        if (first) send(Defines.MSG_HIDE_PROGRESSBAR, 0);
        invalidate();
        ticker.postDelayed(tick, FRAME_MS);
    }

    private void send(int arg1, int arg2) {
        if (callback == null) return;
        Message m = callback.obtainMessage();
        m.arg1 = arg1;
        m.arg2 = arg2;
        callback.sendMessage(m);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap f = frame;
        if (f == null || !renderEnabled) return;
        int sw = (int) (f.getWidth() * zoomX);
        int sh = (int) (f.getHeight() * zoomY);
        int sx = (f.getWidth() - sw) / 2;
        int sy = (f.getHeight() - sh) / 2;
        canvas.save();
        if (reverse) canvas.scale(-1, 1, getWidth() / 2f, getHeight() / 2f);
        canvas.drawBitmap(f, new Rect(sx, sy, sx + sw, sy + sh), new Rect(0, 0, getWidth(), getHeight()), paint);
        canvas.restore();
    }
}
