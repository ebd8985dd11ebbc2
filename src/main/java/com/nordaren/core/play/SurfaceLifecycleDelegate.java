/*
 * Turns decode-state events into render control on the controller's mediaDecoder. It acts only
 * when the event's view is that same decoder instance. A start unregisters the render target, a
 * stop suspends rendering, and an error resumes it.
 */
package com.nordaren.core.play;

import com.nordaren.core.view.decoderView.DecodeStateListener;
import com.nordaren.log.LogUtil;

class SurfaceLifecycleDelegate implements DecodeStateListener {

    final XmBasePlayController controller;

    SurfaceLifecycleDelegate(XmBasePlayController controller) {
        this.controller = controller;
    }

    @Override
    public void onDecodeStart(Object displayView) {
        // The identity test is logged before the check, so events for other views are still
        // recorded even though they change nothing.
        LogUtil.error("LifeDele","---surface delegate onDestoryed---"+(displayView==controller.mediaDecoder));
        // The comparison is by reference. The null check keeps a null event from acting when
        // mediaDecoder is also null.
        if (displayView == controller.mediaDecoder && controller.mediaDecoder != null) {
            controller.mediaDecoder.unregisterRenderTarget();
        }
    }

    @Override
    public void onDecodeStop(Object displayView) {
        LogUtil.error("LifeDele","---surface delegate onPause---"+(displayView==controller.mediaDecoder));
        if(displayView == controller.mediaDecoder&&controller.mediaDecoder!=null){
            controller.mediaDecoder.setRenderSuspended(true);
        }
    }

    @Override
    public void onDecodeError(Object displayView) {
        LogUtil.error("LifeDele","---surface delegate onResume---"+(displayView==controller.mediaDecoder));
        if(displayView == controller.mediaDecoder&&controller.mediaDecoder!=null){
            controller.mediaDecoder.setRenderSuspended(false);
        }
    }
}
