/*
 * Wraps an Android Surface with a ready flag that starts false and changes only through setReady,
 * plus an optional render callback.
 */
package com.nordaren.core.view.decoderView;

import android.view.Surface;

public class DecodeSurface{

    private Surface surface;
    private boolean ready;
    private RenderCallback callback;

    public DecodeSurface(Surface surface) {
        this.surface = surface;
        this.ready = false;
    }

    public Surface getSurface(){
        return surface;
    }

    public void setCallback(RenderCallback cb){
        callback = cb;
    }

    public void setReady(boolean isReady){
        ready = isReady;
    }

    public boolean isReady(){
        return ready;
    }

    /**
     * Does nothing until setCallback has supplied a non-null callback.
     */
    public void notifyRender(){
        if (callback != null){
            callback.onRender();
        }
    }

    public interface RenderCallback{
        void onRender();
    }

}
