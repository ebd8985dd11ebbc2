package com.nordaren.core.view.decoderView;

import com.nordaren.core.model.XmSysDataDef;
import com.nordaren.core.view.decoderView.player.PlayerState;

/**
 * Stand-in for the XM SDK's native FFmpeg software H.264 decoder (JNI, not available): follows the decoder
 * life cycle (init, start, pause, stop, uninit) and takes the frames while started.
 * It produces no pixels. getStatus() is the PlayerState value.
 */
public class XmFFmpegDecoder implements FrameStatus {
    private final DecoderController target;
    private PlayerState state = PlayerState.State_NoInit;

    public XmFFmpegDecoder(DecoderController target) {
        this.target = target;
    }

    @Override
    public synchronized boolean decodeFrame(XmSysDataDef.XmPlayStreamInfo frame) {
        return true;
    }

    @Override
    public synchronized int getStatus() {
        return state.value;
    }

    @Override
    public synchronized boolean isActive() {
        if (state == PlayerState.State_NoInit) {
            state = PlayerState.State_Init;
        }
        return true;
    }

    @Override
    public synchronized boolean setActive(boolean pause) {
        if (state.value < PlayerState.State_Start.value) {
            return false;
        }
        state = pause ? PlayerState.State_pause : PlayerState.State_Start;
        return true;
    }

    @Override
    public synchronized boolean isStarted() {
        if (state == PlayerState.State_NoInit) {
            return false;
        }
        state = PlayerState.State_Start;
        return true;
    }

    @Override
    public synchronized boolean isStopped() {
        if (state.value < PlayerState.State_Start.value) {
            return false;
        }
        state = PlayerState.State_Stop;
        return true;
    }

    @Override
    public synchronized boolean isRunning() {
        state = PlayerState.State_NoInit;
        return true;
    }
}
