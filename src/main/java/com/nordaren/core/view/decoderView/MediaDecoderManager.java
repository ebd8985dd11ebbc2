/*
 * Runs hardware video decoding for a stream. decodeFrame builds a MediaCodecDecoder from a
 * streamType 0 frame carrying SPS and PPS, using a surface obtained from the DecoderController. It
 * then writes each frame to the current codec and reports input and output results to a
 * DecodeErrorMonitor. The PlayerControl methods drive a PlayerState: isActive reaches Init,
 * isStarted runs a DecodeLoop on its own thread, setActive toggles pause, isStopped tears down the
 * loop and codec, and isRunning also releases the cached codecs and returns to NoInit.
 */
package com.nordaren.core.view.decoderView;

import android.util.SparseArray;

import com.nordaren.core.event.XmSysEventDistributor;
import com.nordaren.core.model.XmSysDataDef;
import com.nordaren.core.sys.XmSystem;
import com.nordaren.core.view.decoderView.player.PlayerControl;
import com.nordaren.core.view.decoderView.player.PlayerState;

public class MediaDecoderManager implements PlayerControl, StreamDecoder {

    private DecoderController controller;
    private MediaCodecDecoder currentCodec;
    /**
     * Codecs keyed by slot; decodeFrame uses slots 1 and 2, and isRunning releases every entry.
     */
    private SparseArray<MediaCodecDecoder> codecCache = new SparseArray<>();
    private DecodeLoop decodeLoop;
    private Thread loopThread;
    private PlayerState state = PlayerState.State_NoInit;
    private boolean paused = false;
    private long lastFrameTime = 0;
    DecodeErrorMonitor errorMonitor;
    DecodeFailureListener failureListener;
    long timeoutMs = 150000;
    private boolean released = false;
    private int codecType = 0;

    public MediaDecoderManager(DecoderController controller, DecodeFailureListener failureListener) {
        this.controller = controller;
        this.failureListener = failureListener;
        errorMonitor = new DecodeErrorMonitor(failureListener);
    }

    /**
     * Builds and starts a codec for slot i on that slot's surface. It returns null when the
     * surface is missing, invalid or isReady(), or when startCodec fails or throws. On success the
     * codec is cached, handed to decodeLoop (which isStarted creates before setting State_Start)
     * and recorded in StaticStateFlags. A codec already in the slot is released first, even if the
     * new build then fails.
     */
    private MediaCodecDecoder createCodec(byte[] sps, byte[] pps, int width, int height, int i) {
        if (codecCache.get(i) == null) {
            DecodeSurface surface = this.controller.getCodecInfo(i);
            MediaCodecDecoder codec;
            if (surface == null || !surface.getSurface().isValid() || surface.isReady()) {
                codec = null;
            } else {
                codec = new MediaCodecDecoder(surface, width, height, sps, pps);
                boolean result = false;
                try {
                    result = codec.startCodec();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (result) {
                    XmSystem.getSysApiInstance().getLogger().log(" getNewCodec " + width + " " + height + " success " + i);
                    this.codecCache.put(i, codec);

                    this.decodeLoop.setCodec(codec);
                    StaticStateFlags.markCoderBuildSuccess();
                } else {
                    codec = null;
                }
            }
            return codec;
        } else {
            // release the codec previously held in this slot before building a new one
            this.codecCache.get(i).release();
            DecodeSurface surface = this.controller.getCodecInfo(i);
            MediaCodecDecoder codec;
            if (surface == null || !surface.getSurface().isValid() || surface.isReady()) {
                codec = null;
            } else {
                codec = new MediaCodecDecoder(surface, width, height, sps, pps);
                boolean result = false;
                try {
                    result = codec.startCodec();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (result) {
                    StaticStateFlags.markCoderBuildSuccess();
                    XmSystem.getSysApiInstance().getLogger().log(" getNewCodec  replace index 0 ##" + width + " " + height + " success");
                    this.decodeLoop.setCodec(codec);
                    this.codecCache.put(i, codec);

                } else {
                    codec = null;
                }
            }
            return codec;
        }
    }

    private void sendEvent(String event, int code) {
        ((XmSysEventDistributor) XmSystem.getInstance().xmGetSysEventDistributor()).postDebugMessage(event, code);
    }

    @Override
    public synchronized boolean isActive() {
        // Only lifts NoInit to Init; later states stay as they are, and the result is true every
        // time.
        if (this.state.value < PlayerState.State_Init.value) {
            this.state = PlayerState.State_Init;
        }
        return true;
    }

    @Override
    public boolean setActive(boolean active) {
        if (this.state.value < PlayerState.State_Start.value)
            return false;

        this.paused = active;
        if (this.paused)
            this.state = PlayerState.State_pause;
        else
            this.state = PlayerState.State_Start;
        return true;
    }

    @Override
    public synchronized boolean isStarted() {
        // Needs at least Init; in Start or a later state it returns true without starting a second
        // thread. Otherwise the monitor is reset and a DecodeLoop sharing it starts on a new
        // thread before State_Start is set, so decodeFrame finds the loop already in place.
        if (this.state.value < PlayerState.State_Init.value)
            return false;

        if (this.state.value >= PlayerState.State_Start.value)
            return true;

        this.paused = false;
        this.errorMonitor.reset();

        decodeLoop = new DecodeLoop(errorMonitor);
        loopThread = new Thread(decodeLoop);
        loopThread.start();

        this.state = PlayerState.State_Start;

        StaticStateFlags.resetStates();
        return true;
    }

    @Override
    public synchronized boolean decodeFrame(XmSysDataDef.XmPlayStreamInfo frame) {
        long srcTime = System.currentTimeMillis();

        // Frames outside State_Start, paused ones included, are discarded while still reporting
        // success.
        if (state != PlayerState.State_Start)
            return true;

        try {
            // A codec whose surface is invalid or reports isReady() is detached from the loop
            // before it is released; the next suitable frame can build a new one.
            if (currentCodec != null && (currentCodec.getDecodeSurface().isReady() || !currentCodec.getDecodeSurface().getSurface().isValid())) {
                XmSystem.getSysApiInstance().getLogger().log(" ### vedio decode　isDiscard：{} isValid:{}", currentCodec.getDecodeSurface().isReady(), currentCodec.getDecodeSurface().getSurface().isValid());
                decodeLoop.setCodec(null);
                currentCodec.release();
                currentCodec = null;
            }

            // Only a streamType 0 frame with a nonzero size and both SPS and PPS can build or
            // replace a codec; other frames use the existing codec or are dropped below.
            if (frame.streamType == 0 && frame.width != 0 && frame.height != 0 && frame.sps != null && frame.pps != null) {
                StaticStateFlags.markInputedFrame();
                sendEvent("---GetVedioIframe--", 34);
                // The first codec goes into slot 1, and the controller is told setSize(0, slot).
                if (currentCodec == null) {
                    codecType = 1;
                    errorMonitor.reset();
                    currentCodec = createCodec(frame.sps, frame.pps, frame.width, frame.height, codecType);
                    if (currentCodec != null) {
                        sendEvent("---mCurMediaCodecCreate--", 35);
                        controller.setSize(0, codecType);
                        errorMonitor.recordInitSuccess(frame.width, frame.height);
                    } else
                        errorMonitor.recordInitError(frame.width, frame.height);

                } else if (!currentCodec.matchesSize(frame.width, frame.height)) {
                    // alternate between the two codec slots when the frame size changes
                    if (codecType == 1)
                        codecType = 2;
                    else
                        codecType = 1;

                    // Example: a 1280x720 codec in slot 1 meets a 1920x1080 frame, so slot 2 is
                    // built and setSize(6, 2) is sent. The slot-1 codec stays cached until slot 1
                    // is rebuilt or isRunning runs.
                    errorMonitor.reset();
                    currentCodec = createCodec(frame.sps, frame.pps, frame.width, frame.height, codecType);
                    if (currentCodec != null) {
                        sendEvent("---mCurMediaCodecCreate--", 36);
                        controller.setSize(6, codecType);
                        errorMonitor.recordInitSuccess(frame.width, frame.height);
                    } else
                        errorMonitor.recordInitError(frame.width, frame.height);

                }
            }
            // With no usable codec, the frame is dropped.
            if (currentCodec == null)
                return true;
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }


        decodeLoop.setFrameRate(frame.fps);

        int inputBufIndex = 0;
        // For streamType 0, SPS and PPS are written ahead of the data with final arguments 0, 1
        // and 2, while other frames use 3; only the data write's result is kept.
        if (frame.streamType == 0) {
            if (frame.sps != null)
                currentCodec.writeInput(frame.sps, 0, frame.sps.length, frame.width, frame.height, 0);
            if (frame.pps != null)
                currentCodec.writeInput(frame.pps, 0, frame.pps.length, frame.width, frame.height, 1);
            inputBufIndex = currentCodec.writeInput(frame.buff, 0, frame.buff.length, frame.width, frame.height, 2);
        } else {
            inputBufIndex = currentCodec.writeInput(frame.buff, 0, frame.buff.length, frame.width, frame.height, 3);
        }
        // One output read per input. Any result of 0 or more stops the monitor's timer, -4 from
        // either side counts toward the error limits, and an accepted streamType 0 frame counts
        // toward the timer's frame threshold.
        int out = currentCodec.readOutput();
        if (out >= 0)
            errorMonitor.kickTimer();

        if (out == -4)
            errorMonitor.recordOutputError();

        if (inputBufIndex == -4)
            errorMonitor.recordInputError(frame.width, frame.height);

        if (inputBufIndex >= 0 && frame.streamType == 0)
            errorMonitor.countMatchingFrame(frame.width, frame.height);

        return true;
    }

    @Override
    public synchronized boolean isStopped() {

        if (state == PlayerState.State_Stop)
            return true;

        if (state.value < PlayerState.State_Start.value)
            return false;

        XmSystem.getSysApiInstance().getLogger().log("stop_decode----stop_decodestop_decode- over------ 1 ");
        controller.setSize(0, 0);
        XmSystem.getSysApiInstance().getLogger().log("stop_decode----stop_decodestop_decode- over------ 2 ");
        decodeLoop.setCodec(null);
        XmSystem.getSysApiInstance().getLogger().log("stop_decode----stop_decodestop_decode- over------ 3 ");
        decodeLoop.stop();
        XmSystem.getSysApiInstance().getLogger().log("stop_decode----stop_decodestop_decode- over------ 4 ");
        if (currentCodec != null) {
            currentCodec.release();
            currentCodec = null;
        }
        XmSystem.getSysApiInstance().getLogger().log("stop_decode---stop_decodestop_decode- over------ 5 ");
        try {
            loopThread.join();
        } catch (Exception e) {
            e.printStackTrace();
        }

        state = PlayerState.State_Stop;
        XmSystem.getSysApiInstance().getLogger().log("stop_decode----stop_decodestop_decode- over------  ");
        return true;
    }

    @Override
    public synchronized boolean isRunning() {
        if (this.state == PlayerState.State_NoInit)
            return true;
        isStopped();
        controller = null;

        for (int i = 0; i < codecCache.size(); i++) {
            int key = codecCache.keyAt(i);
            MediaCodecDecoder codec = codecCache.get(key);
            if (codec != null)
                codec.release();
        }
        this.state = PlayerState.State_NoInit;
        return true;
    }
}
