/*
 * SurfaceTexture subclass that passes almost every call straight to the platform class and adds
 * two guards. release takes effect only once, and exceptions from updateTexImage are printed
 * instead of propagated.
 */
package com.nordaren.core.view.decoderView;

import android.graphics.SurfaceTexture;
import android.os.Handler;

public class DecodeSurfaceTexture extends SurfaceTexture{

    public DecodeSurfaceTexture(int texName) {
        super(texName);
    }

    /**
     * Set by the first release so that later calls skip super.release().
     */
    private boolean released = false;

    @Override
    public void attachToGLContext(int texName) {
        super.attachToGLContext(texName);
    }

    @Override
    public void detachFromGLContext() {
        super.detachFromGLContext();
    }

    @Override
    protected void finalize() throws Throwable {
        // Any Throwable from the platform finalizer is printed here rather than thrown.
        try {
            super.finalize();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public long getTimestamp() {
        return super.getTimestamp();
    }

    @Override
    public void getTransformMatrix(float[] mtx) {
        super.getTransformMatrix(mtx);
    }

    @Override
    public void release() {
        if (!released){
            released = true;
            super.release();
        }
    }

    @Override
    public void releaseTexImage() {
        super.releaseTexImage();
    }

    @Override
    public void setDefaultBufferSize(int width, int height) {
        super.setDefaultBufferSize(width, height);
    }

    @Override
    public void setOnFrameAvailableListener(OnFrameAvailableListener listener) {
        super.setOnFrameAvailableListener(listener);
    }

    @Override
    public void setOnFrameAvailableListener(OnFrameAvailableListener listener, Handler handler) {
        super.setOnFrameAvailableListener(listener, handler);
    }

    @Override
    public void updateTexImage() {
        // A failure to latch a new image, such as when the texture is not attached to a GL context
        // on this thread, is printed and the caller sees no exception.
        try{
            super.updateTexImage();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
