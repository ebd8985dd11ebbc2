/*
 * An OpenGL ES renderer that gives decoders two SurfaceTexture-backed decode surfaces and draws
 * through the native XmGLNative helper. Both surfaces share one stream texture id and sit under
 * keys 1 and 2. It also keeps border, time, panorama and 2D picture textures. Setters called from
 * other threads store new content, raise pending flags and call postInvalidate. onDrawFrame then
 * applies those flags on the GL thread, latches the frame of the current surface and draws. When a
 * frame arrives on the requested surface, the frame listener switches the draw mode to 0.
 * setEnabled asks the GL thread to recreate both surfaces and can wait for that on frameLock.
 */
package com.nordaren.core.view.decoderView;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.text.format.Time;
import android.util.SparseArray;
import android.view.Surface;

import com.xm.logger_lib.LogAction;
import com.xm.logger_lib.LogArg;
import com.xm.logger_lib.XmLogger;
import com.nordaren.core.log.IXmLogger;
import com.nordaren.core.sys.XmSystem;
import com.nordaren.log.LogUtil;
import com.nordaren.timer.RepeatTimer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class TextureRenderer implements GLSurfaceView.Renderer, DecoderController {

    /**
     * Static, so it is shared by all renderer instances. It guards the rebuildRequested handshake
     * between setEnabled, which waits, and onDrawFrame, which notifies.
     */
    private static final Object frameLock = new Object();
    /**
     * Holds only keys 1 and 2, created by initSurfaceEntries and cleared by onSurfaceCreated.
     * Other values of currentTexType or requestedTexType find no entry.
     */
    protected SparseArray<TextureEntry> textureEntries = new SparseArray<>();
    Bitmap timeBitmap;
    XmGLNative glNative;
    /**
     * Set by setSize. It becomes currentTexType either when a frame arrives on that entry or when
     * TexTypeSwitchTask ticks.
     */
    int requestedTexType;
    private boolean timeBitmapPending;
    private GLSurfaceView glView;
    private Context context;
    private DrawCallback frameCallback;
    private com.nordaren.core.view.decoderView.player.PlayerControl renderCallback;
    private IXmLogger logger = XmSystem.getSysApiInstance().getLogger();
    private boolean textureReleased = true;
    /**
     * True until onSurfaceCreated runs and again after destroySurface. While true, getCodecInfo
     * returns null and onDrawFrame only clears the screen.
     */
    private boolean surfaceDestroyed = true;
    private FrameAvailableListener frameListener;
    /**
     * Set by setEnabled and consumed by onDrawFrame, which rebuilds the surfaces and then notifies
     * frameLock.
     */
    boolean rebuildRequested;
    boolean drawEnabled;
    boolean paused;
    int currentTexType;
    private String pictureUrl;
    private byte[] pictureData;
    private Bitmap pictureBitmap;
    /**
     * A pending picture upload clears this flag, so a clear only takes effect if it was requested
     * after the last picture was set.
     */
    private boolean clearRequested;
    private boolean pictureDirty;
    private boolean panoPending;
    private String panoPath;
    private boolean ready;
    /**
     * Guards uploads of timeBitmap, which is checked once outside the lock and again inside it.
     */
    private final Object bitmapLock;
    RepeatTimer texSwitchTask;


    /**
     * Reads the device's GLES version for XmGLNative. If the string cannot be parsed as a float,
     * the exception is printed and 2.0 is used.
     */
    public TextureRenderer(Context context, GLSurfaceView view) {
        currentTexType = 0;
        rebuildRequested = false;
        drawEnabled = true;
        paused = false;
        pictureUrl = null;
        pictureData = null;
        pictureBitmap = null;
        clearRequested = false;
        pictureDirty = false;
        panoPending = false;
        ready = false;
        panoPath = "";
        bitmapLock = new Object();

        texSwitchTask = new TexTypeSwitchTask(this, false);
        frameListener = new FrameAvailableListener();
        glView = view;
        this.context = context;

        float osVersion = 2.0f;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ConfigurationInfo conInfo = am.getDeviceConfigurationInfo();
        try {
            osVersion = Float.valueOf(conInfo.getGlEsVersion());

        } catch (Exception e) {
            e.printStackTrace();
        }
        glNative = new XmGLNative(osVersion);
    }

    /**
     * Accepts 0 through 5 inclusive: for example 5 is valid and 6 is not.
     */
    boolean isValidTexType(int type) {
        return (type >= 0) && (type < 6);
    }

    /**
     * Calls notifyRender and setReady(true) on each entry's DecodeSurface. It releases the
     * SurfaceTexture only when the flag is true.
     */
    private void releaseTextures(boolean resetUpdated) {
        for (int i = 0; i < textureEntries.size(); i++) {
            int key = textureEntries.keyAt(i);
            TextureEntry texture = textureEntries.get(key);
            if (texture != null && texture.texture != null) {
                texture.renderSurface.notifyRender();
                texture.renderSurface.setReady(true);
                if (resetUpdated) {
                    texture.texture.release();
                }
            }
        }
    }

    /**
     * Runs on the GL thread from onSurfaceCreated. Both decode entries wrap the same stream
     * texture id in separate SurfaceTextures. The remaining steps upload the border, panorama,
     * time and picture content again into the new GL context. The border loads only if the
     * drawable lookup returns an id of 0 or more.
     */
    private void initSurfaceEntries() {
        int yuvId = glNative.getStreamTextureId(false);
        GlTextureHelper.checkGlError("gen texture id");
        SurfaceTexture localSurfaceTexture = new DecodeSurfaceTexture(yuvId);
        localSurfaceTexture.setOnFrameAvailableListener(this.frameListener);
        textureEntries.put(1, new TextureEntry(yuvId, localSurfaceTexture, new Surface(localSurfaceTexture)));

        LogUtil.error("RenderLife", "---initSurfaceInfoFromNative---2");
        localSurfaceTexture = new DecodeSurfaceTexture(yuvId);
        localSurfaceTexture.setOnFrameAvailableListener(this.frameListener);
        textureEntries.put(2, new TextureEntry(yuvId, localSurfaceTexture, new Surface(localSurfaceTexture)));

        yuvId = glNative.getBorderTextureId();
        int borderDrawId = com.nordaren.util.ResourceUtil.getDrawableId(this.context, "xm_frame");
        if (borderDrawId >= 0) {
            GlTextureHelper.loadResourceTexture(this.context, yuvId, borderDrawId);
        }

        if (this.panoPath != null) {
            yuvId = glNative.getPanoTextureId();
            GlTextureHelper.loadPathTexture(this.context, yuvId, this.panoPath);
        }

        if (timeBitmap != null) {
            synchronized (bitmapLock) {
                if (timeBitmap != null) {
                    GlTextureHelper.loadBitmapTexture(glNative.getTimeTextureId(), timeBitmap);
                }
            }
        }

        if (this.panoPath != null) {
            yuvId = glNative.getPanoTextureId();
            GlTextureHelper.loadPathTexture(this.context, yuvId, this.panoPath);
        }

        if (pictureUrl != null) {
            yuvId = glNative.get2DTextureId();
            GlTextureHelper.loadPathTexture(this.context, yuvId, this.pictureUrl);
        }

        // The picture setters each clear the other two sources, so normally only one of these
        // three uploads runs.
        if (pictureData != null) {
            yuvId = glNative.get2DTextureId();
            GlTextureHelper.loadBytesTexture(this.context, yuvId, this.pictureData);
        }

        if (pictureBitmap != null) {
            yuvId = glNative.get2DTextureId();
            GlTextureHelper.loadBitmapTexture(yuvId, this.pictureBitmap);
        }

    }

    /**
     * Returns the DecodeSurface for key 1 or 2, or null before the surface is created. Being
     * synchronized like onSurfaceCreated, it never runs while the entries are being rebuilt.
     */
    @Override
    public synchronized DecodeSurface getCodecInfo(int type) {
        DecodeSurface codeInfo = null;
        if (surfaceDestroyed) {
            codeInfo = null;
        } else {
            TextureEntry entry = (TextureEntry) textureEntries.get(type);
            if (entry == null) {
                codeInfo = null;
            } else {
                codeInfo = entry.renderSurface;
            }
        }

        return codeInfo;
    }

    /**
     * Clearing updated means that in draw mode 0, onDrawFrame skips drawing until a new frame
     * arrives. The SurfaceTextures are then released.
     */
    public void resetTextures() {
        textureReleased = true;
        for (int i = 0; i < textureEntries.size(); i++) {
            int key = textureEntries.keyAt(i);
            TextureEntry texture = textureEntries.get(key);
            if (texture != null) {
                texture.updated = false;
            }
        }

        releaseTextures(true);

    }

    @Override
    public void setCallback(com.nordaren.core.view.decoderView.player.PlayerControl callback) {
        this.renderCallback = callback;
    }

    public void setDrawCallback(DrawCallback callback) {
        this.frameCallback = callback;
    }

    @Override
    public void prepare() {
        requestClear();
    }

    /**
     * When sync is true, waits at most 200 ms for onDrawFrame to recreate the surfaces and call
     * notifyAll. A timeout is logged the same way as success. Only an interrupt returns early.
     */
    @Override
    public void setEnabled(boolean sync) {
        rebuildRequested = true;
        this.glView.postInvalidate();

        if (sync) {
            synchronized (frameLock) {
                if (rebuildRequested) {
                    try {
                        frameLock.wait(200L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        LogUtil.error("RenderLife", "==rebuildTextureSurface out of time===");
                        return;
                    } catch (Exception e) {
                    }
                }

            }
        }
        LogUtil.error("RenderLife", "==rebuildTextureSurface suc===");
    }

    /**
     * Each argument is applied on its own if it lies in 0 to 5. If either one is valid, the switch
     * task restarts with a 2000 ms delay. For example, setSize(1, 2) makes 1 current at once and
     * adopts 2 when entry 2 delivers a frame or the timer fires. Always returns true.
     */
    @Override
    public boolean setSize(int currentType, int requestedType) {
        boolean result = false;
        if (isValidTexType(currentType)) {
            currentTexType = currentType;
            result = true;
        }
        if (isValidTexType(requestedType)) {
            requestedTexType = requestedType;
            result = true;
        }

        if (result) {
            texSwitchTask.stop();
            texSwitchTask.schedule(2000L, false);
        }

        LogUtil.error("SurfaceLife", "SwitchTexType from " + currentType + " to " + requestedType + " cur " + currentTexType);
        return true;
    }

    /**
     * Shows the bitmap as the still picture. Like the url and byte-array variants, it drops the
     * other two sources, stops the switch task, sets draw mode 1 and cancels any pending clear.
     */
    @Override
    public boolean saveSnapshot(Bitmap bitmap) {
        pictureUrl = null;
        pictureDirty = true;
        pictureData = null;
        pictureBitmap = bitmap;

        texSwitchTask.stop();
        glNative.setDrawMode(1);
        clearRequested = false;
        this.glView.postInvalidate();
        return true;
    }

    public synchronized boolean updateTime(Time time) {
        return true;
    }

    @Override
    public synchronized boolean startRecord(String url) {
        boolean result = true;

        this.pictureUrl = url;
        pictureDirty = true;
        pictureData = null;
        pictureBitmap = null;

        texSwitchTask.stop();
        glNative.setDrawMode(1);
        clearRequested = false;
        this.glView.postInvalidate();
        return result;
    }

    @Override
    public synchronized boolean writeData(byte[] data) {
        pictureData = data;
        pictureUrl = null;
        this.pictureBitmap = null;
        pictureDirty = true;

        texSwitchTask.stop();
        glNative.setDrawMode(1);
        clearRequested = false;
        this.glView.postInvalidate();
        return true;
    }

    /**
     * Only turns off time-board drawing. The picture is not cleared here.
     */
    @Override
    public void clear() {
        glNative.setTimeboardDrawable(false);
    }

    /**
     * true sets draw mode 2, and false changes nothing.
     */
    @Override
    public void setVisible(boolean visible) {
        if (visible) {
            glNative.setDrawMode(2);
        }
    }

    /**
     * Stores the panorama path. onDrawFrame uploads it on the next draw.
     */
    @Override
    public synchronized boolean setPath(String path) {
        panoPath = path;
        panoPending = true;

        texSwitchTask.stop();
        this.glView.postInvalidate();
        return true;
    }

    /**
     * Rebuilds both decode surfaces and waits up to 200 ms for the GL thread.
     */
    public void rebuildSurface() {
        textureReleased = false;
        setEnabled(true);
    }

    @Override
    public void setLooping(boolean eble) {
        drawEnabled = eble;
    }

    /**
     * Sets the flag first, so that getCodecInfo and onDrawFrame stop using the entries, then tears
     * down the native state and releases the textures.
     */
    public void destroySurface() {
        surfaceDestroyed = true;
        glNative.onSurfaceDestory();
        releaseTextures(true);
    }

    @Override
    public void setDebug(boolean flag) {
        paused = flag;
    }

    /**
     * Runs on the GL thread from onDrawFrame. For keys 1 and 2 it releases the old SurfaceTexture,
     * wakes the old DecodeSurface and creates a new SurfaceTexture and DecodeSurface on the same
     * texture id. getCodecInfo returns the new surface from then on.
     */
    public void recreateSurfaceTextures() {
        XmSystem.getSysApiInstance().getLogger().log("###realRebuildTextureSurface");

        TextureEntry yuvEntry = textureEntries.get(1);
        if (yuvEntry != null) {
            yuvEntry.texture.release();
            yuvEntry.renderSurface.notifyRender();
            yuvEntry.renderSurface.setReady(true);
            yuvEntry.updated = false;

            yuvEntry.texture = new DecodeSurfaceTexture(yuvEntry.textureId);
            yuvEntry.texture.setOnFrameAvailableListener(frameListener);
            yuvEntry.renderSurface = new DecodeSurface(new Surface(yuvEntry.texture));
        }

        yuvEntry = textureEntries.get(2);
        if (yuvEntry != null) {
            yuvEntry.texture.release();
            yuvEntry.renderSurface.notifyRender();
            yuvEntry.renderSurface.setReady(true);
            yuvEntry.updated = false;

            yuvEntry.texture = new DecodeSurfaceTexture(yuvEntry.textureId);
            yuvEntry.texture.setOnFrameAvailableListener(frameListener);
            yuvEntry.renderSurface = new DecodeSurface(new Surface(yuvEntry.texture));
        }

    }

    /**
     * The 2D texture is cleared on the next draw, unless a picture setter cancels the request
     * first.
     */
    public synchronized boolean requestClear() {
        clearRequested = true;
        this.glView.postInvalidate();
        return true;
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
        // clear color and depth buffers
        GLES20.glClear(16640);
        int drawResult;
        // The screen is cleared to black before this check, so a destroyed or paused renderer
        // shows black.
        if (surfaceDestroyed || paused) {
            return;
        }

        synchronized (frameLock) {
            // A rebuild uses up this frame: after waking the waiters it returns without drawing.
            if (rebuildRequested) {
                rebuildRequested = false;
                recreateSurfaceTextures();
                frameLock.notifyAll();
                if (!drawEnabled) {
                    frameLock.notifyAll();
                }
                return;
            }

        }

        if (!drawEnabled) {
            return ;
        }

        // In draw mode 0 (live stream), drawing waits until at least one decode entry has received
        // a frame since its last reset.
        if (glNative.getDrawMode() == 0) {
            TextureEntry pictureEntry = textureEntries.get(1);
            TextureEntry streamEntry = textureEntries.get(2);
            if (pictureEntry == null || streamEntry == null
                    || !(pictureEntry.updated || streamEntry.updated)) {
                return;
            }
        }

        if (timeBitmapPending && timeBitmap != null) {
            timeBitmapPending = false;
            synchronized (bitmapLock) {
                if (timeBitmap != null) {
                    GlTextureHelper.loadBitmapTexture(this.glNative.getTimeTextureId(), this.timeBitmap);
                }
            }
        }

        if (panoPending && this.panoPath != null) {
            panoPending = false;
            GlTextureHelper.loadPathTexture(context, glNative.getPanoTextureId(), panoPath);
        }

        // Only the first source present is uploaded, because each upload clears pictureDirty.
        if (pictureDirty && pictureUrl != null) {
            pictureDirty = false;
            GlTextureHelper.loadPathTexture(context, glNative.get2DTextureId(), pictureUrl);
        }

        if (pictureDirty && pictureData != null) {
            pictureDirty = false;
            GlTextureHelper.loadBytesTexture(context, glNative.get2DTextureId(), pictureData);
        }

        if (pictureDirty && pictureBitmap != null) {
            pictureDirty = false;
            GlTextureHelper.loadBitmapTexture(this.glNative.get2DTextureId(), this.pictureBitmap);
        }

        // Clearing also drops all three sources, so onSurfaceCreated will not upload them again.
        if (clearRequested) {
            clearRequested = false;
            GlTextureHelper.clearTexture(this.glNative.get2DTextureId());
            pictureUrl = null;
            this.pictureData = null;
            this.pictureBitmap = null;
        }

        // Latches the newest decoded frame of the current surface. Exceptions are ignored, for
        // example when a texture has just been released.
        TextureEntry yuvEntry = textureEntries.get(currentTexType);
        if ((yuvEntry != null) && (yuvEntry.texture != null)) {
            try {
                yuvEntry.texture.updateTexImage();
            } catch (Exception localException) {
            }
        }

        // A negative result is only logged. A result of 0 or more marks the draw milestone and
        // calls the draw callback.
        drawResult = this.glNative.onDrawFrame();
        if (drawResult >= 0) {
            XmLogger.logProcessing(LogAction.Playback, new LogArg("drawsuc", ""));
            XmLogger.logProcessing(LogAction.Realplay, new LogArg("drawsuc", ""));
            StaticStateFlags.markDrawSuccess();
            if (frameCallback != null) {
                frameCallback.onDrawn();
            }
        } else {
            LogUtil.error("onDrawFRame", "---onDrawFrame err----- " + drawResult);
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        LogUtil.error("RenderLife", "---onSurfaceChanged---");
        this.glNative.onSurfaceChange(width, height);
    }

    /**
     * surfaceDestroyed is cleared last, so getCodecInfo returns surfaces only after the entries
     * exist.
     */
    @Override
    public synchronized void onSurfaceCreated(GL10 paramGL10, EGLConfig paramEGLConfig) {
        LogUtil.error("RenderLife", "---onSurfaceCreated---");
        textureEntries.clear();
        this.glNative.onSurfaceCreate();
        initSurfaceEntries();
        GlTextureHelper.checkGlError("onSurfaceCreated");
        surfaceDestroyed = false;
        textureReleased = false;

    }


    /**
     * One decode surface. updated is set by the frame listener and cleared by resetTextures and
     * recreateSurfaceTextures.
     */
    private static class TextureEntry {
        int textureId;
        DecodeSurface renderSurface;
        SurfaceTexture texture;
        boolean updated;

        TextureEntry(int textureId, SurfaceTexture texture, Surface surface) {
            this.textureId = textureId;
            this.texture = texture;
            this.renderSurface = new DecodeSurface(surface);
            this.updated = false;
        }
    }

    public interface DrawCallback {
        public abstract void onDrawn();
    }

    /**
     * Only frames from the entry of requestedTexType count. Such a frame makes that type current,
     * switches to draw mode 0 and marks the entry updated. Frames on the other entry are ignored.
     */
    public class FrameAvailableListener implements SurfaceTexture.OnFrameAvailableListener {

        @Override
        public void onFrameAvailable(SurfaceTexture paramAnonymousSurfaceTexture) {
            TextureEntry entry = textureEntries.get(requestedTexType);
            if ((entry != null) && (entry.texture == paramAnonymousSurfaceTexture)) {
                currentTexType = requestedTexType;
                glNative.setDrawMode(0);
                entry.updated = true;
            }
        }
    }
}
