package com.nordaren.core.view.decoderView;

/**
 * Stand-in for the XM SDK's native panorama GL renderer (libpwnativenetsdk, a JNI library that is not available):
 * hands out the texture ids TextureRenderer loads pictures into, keeps the draw mode
 * (0 stream, 1 picture, 2 software-decoded), the display mode and the surface state.
 * It draws nothing itself.
 */
public class XmGLNative {
    private final float glEsVersion;
    private int drawMode = 0;
    private int glModel = 0;
    private boolean timeboardDrawable = true;
    private boolean surfaceCreated = false;
    private int width;
    private int height;

    public XmGLNative(float glEsVersion) {
        this.glEsVersion = glEsVersion;
    }

    public int getStreamTextureId(boolean soft) {
        return soft ? 6 : 1;
    }

    public int getBorderTextureId() {
        return 2;
    }

    public int getPanoTextureId() {
        return 3;
    }

    public int get2DTextureId() {
        return 4;
    }

    public int getTimeTextureId() {
        return 5;
    }

    public synchronized int getDrawMode() {
        return drawMode;
    }

    public synchronized void setDrawMode(int mode) {
        drawMode = mode;
    }

    /** Projection of the panorama picture (the view's display mode). */
    public synchronized int getGlModel() {
        return glModel;
    }

    public synchronized void setGlModel(int model) {
        glModel = model;
    }

    public synchronized void setTimeboardDrawable(boolean drawable) {
        timeboardDrawable = drawable;
    }

    /** Draws one frame: 0 when the surface is ready, -1 when there is nothing to draw on. */
    public synchronized int onDrawFrame() {
        if (!surfaceCreated || width <= 0 || height <= 0) {
            return -1;
        }
        return 0;
    }

    public synchronized void onSurfaceChange(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public synchronized void onSurfaceCreate() {
        surfaceCreated = true;
    }

    public synchronized void onSurfaceDestory() {
        surfaceCreated = false;
    }
}
