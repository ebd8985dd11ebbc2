/*
 * Routes each incoming stream packet by its streamType to the audio decoder, the video decoder
 * pair or the JPEG snapshot decoder, and reports the result back to the caller.
 * registerRenderTarget must run first: it builds the decoders chosen by a DecoderType and attaches
 * the render target. Until then, packets are accepted with true but are not decoded. A static list
 * that every instance shares records the resolutions at which hardware decoding failed. Each entry
 * is keyed by camera id or by file, and later video frames that match an entry go to the software
 * decoder. The lifecycle methods call every non-null decoder and AND the results together.
 */
package com.nordaren.core.view.decoderView;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.xm.logger_lib.LogAction;
import com.xm.logger_lib.LogArg;
import com.xm.logger_lib.XmLogger;
import com.nordaren.core.model.XmSysDataDef;
import com.nordaren.core.sys.XmSystem;
import com.nordaren.core.sysInterface.OnGetDetailStreamListener;
import com.nordaren.core.sysInterface.OnJpgDecodedListener;
import com.nordaren.core.sysInterface.OnStreamRateListener;
import com.nordaren.core.view.decoderView.player.DecoderCallback;
import com.nordaren.core.view.decoderView.player.PlayerControl;
import com.nordaren.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class DecoderController2 implements IXmGlCtrl, DecoderCallback, DecodeFailureListener {

    /**
     * Counts audio and video bytes for each packet. Its listener is set through
     * setStreamRateListener, and both isStopped and isRunning stop it.
     */
    private StreamRateCounter streamStats = new StreamRateCounter();
    /**
     * Stays null until registerRenderTarget builds it together with hardwareDecoder. Video frames
     * are decoded only when both fields are non-null.
     */
    private FrameStatus softwareDecoder;
    private StreamDecoder hardwareDecoder;
    /**
     * Built only for the AudioDecoder, VedioAndAudioDecoder and AllDecoder types. While it is
     * null, audio packets are reported as handled without being decoded.
     */
    private PlayDecoder audioDecoder;

    private SnapshotDecoder jpegDecoder;

    /**
     * Makes onGetStream fire only once per listener or registration. setDetailStreamListener and
     * registerRenderTarget reset it.
     */
    private boolean streamStarted;
    private OnGetDetailStreamListener detailStreamListener;
    private OnJpgDecodedListener jpgDecodedListener;

    private DecoderController renderTarget;

    /**
     * Static, so every controller shares these entries and they outlive any single instance. This
     * class only adds entries: at most one per camera and resolution, or per resolution in file
     * mode.
     */
    static List<DecodeErrorInfo> decodeErrors = new ArrayList<>();

    private int cameraId;
    private String fileName;

    /**
     * Clears fileName, while setFileName sets cameraId to 0. Only one identity is in effect at a
     * time, and cameraId 0 means the fileName is used instead.
     */
    public void setCameraId(int cameraId) {
        this.fileName = "";
        this.cameraId = cameraId;
    }

    /**
     * Records a hardware decode failure so that later frames at this resolution use the software
     * decoder. A repeated failure returns early. For example, camera 5 failing twice at 1920x1080
     * leaves one entry. When cameraId is 0 and fileName is empty, nothing is recorded, so that
     * stream never switches to software.
     */
    @Override
    public void onDecodeFailure(int w, int h) {
        LogUtil.error("HardDecodeErr","====onDecodeFailure==wid:"+w+" hei:"+h);
        for (DecodeErrorInfo errInfo : decodeErrors) {
            if (this.cameraId != 0) {
                if (errInfo.matchesCamera(this.cameraId, w, h)){
                    // 已经存在, 减少log打印
                    return;
                }
            } else {
                if (!TextUtils.isEmpty(this.fileName)) {
                    // matchesFile ignores the name, so in file mode an entry recorded for a camera
                    // at the same resolution also counts as already present.
                    if (errInfo.matchesFile(this.fileName, w, h)) {
                        return;
                    }
                }
            }
        }

        // Only reached when no matching entry exists. The new entry is built from whichever
        // identity is in effect.
        if (this.cameraId != 0) {
            XmSystem.getSysApiInstance().getLogger().log("==HardDecodeErrInfo add cameraid:{} wid:{} hei:{}", this.cameraId, w, h);
            decodeErrors.add(new DecodeErrorInfo(this.cameraId, w, h));
        } else {
            if (!TextUtils.isEmpty(this.fileName)) {
                XmSystem.getSysApiInstance().getLogger().log("==HardDecodeErrInfo add mFilename:{} wid:{} hei:{}", this.fileName, w, h);
                decodeErrors.add(new DecodeErrorInfo(this.fileName, w, h));
            }
        }
        LogUtil.error("HardDecodeErr","onDecodeFailure wid:"+w+" hei:"+h);
    }

    /**
     * One recorded failure. Camera entries leave fileName null, and file entries leave cameraId at
     * 0.
     */
    static class DecodeErrorInfo {
        int width;
        int height;
        int cameraId;
        String fileName;

        DecodeErrorInfo(int cameraId, int w, int h) {
            this.cameraId = cameraId;
            this.width = w;
            this.height = h;
        }

        DecodeErrorInfo(String fileName, int w, int h) {
            this.fileName = fileName;
            this.width = w;
            this.height = h;
        }

        /**
         * Matches only when the camera id, the width and the height are all equal.
         */
        public boolean matchesCamera(int cameraId, int w, int h) {
            if (cameraId == this.cameraId && w == this.width && h == this.height) {
                return true;
            } else {
                return false;
            }
        }

        // only the resolution is compared for files
        public boolean matchesFile(String fn, int w, int h) {
            if (w == this.width && h == this.height) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Resetting streamStarted here lets the new listener receive its own onGetStream on the next
     * type-0 frame.
     */
    public void setDetailStreamListener(OnGetDetailStreamListener detailStreamListener) {
        this.detailStreamListener = detailStreamListener;
        streamStarted = false;
    }

    public void setJpgDecodedListener(OnJpgDecodedListener jpgDecoderListener) {
        this.jpgDecodedListener = jpgDecoderListener;
    }

    /**
     * registerRenderTarget reads this value in three separate switches. The video pair is built
     * for VedioDecoder, VedioAndAudioDecoder and AllDecoder. Audio is built for AudioDecoder,
     * VedioAndAudioDecoder and AllDecoder. JPEG is built for JpegDecoder and AllDecoder.
     */
    public enum DecoderType {
        VedioDecoder,
        AudioDecoder,
        VedioAndAudioDecoder,
        JpegDecoder,
        AllDecoder,
    }

    /**
     * Dispatches on streamType: 2 and 3 go to audio, 0 and 1 to video, and 8 to a JPEG snapshot.
     * Any other type returns false. Where the needed decoder is missing the result is true, and
     * any exception is printed and also yields true.
     */
    @Override
    public boolean onPlayStreamCallback(XmSysDataDef.XmPlayStreamInfo data) {

        boolean result;
        try {
            result = false;
            byte[] frame = null;

            // Gives the decoders their own array holding exactly buffersize bytes. For example, a
            // 4096-byte buff with buffersize 1000 becomes a 1000-byte array. When byteBuffer is
            // used, frame stays null, so audio bytes go uncounted.
            if (data.buffersize > 0 && data.byteBuffer == null && data.buff != null){
                frame = new byte[data.buffersize];
                System.arraycopy(data.buff, 0, frame, 0, data.buffersize);
                data.buff = frame;
            }

            if (data.streamType == 2) {
                if (audioDecoder == null) {
                    result = true;
                } else {
                    result = audioDecoder.decodeFrame(data);
                }
                if (frame != null) {
                    streamStats.addAudioBytes(frame.length);
                }
            } else if (data.streamType == 3) {

                if (audioDecoder == null) {
                    result = true;
                } else {
                    result = audioDecoder.decodeFrame(data);
                }
                if (frame != null) {
                    streamStats.addAudioBytes(frame.length);
                }
            } else if (data.streamType == 0 || data.streamType == 1) {

                // Type 0 frames are counted as I-frames in the logs, and type 1 as P-frames. The
                // first type 0 frame after a reset also fires onGetStream, but only if a listener
                // is present.
                if (data.streamType == 0) {

                    if (!streamStarted) {
                        if (detailStreamListener != null) {
                            detailStreamListener.onGetStream();
                            streamStarted = true;

                        }
                    }

                    if (detailStreamListener != null) {

                        detailStreamListener.onGetDetailStream(0, data.encryptType);
                    }

                    XmLogger.logProcessing(LogAction.Realplay,new LogArg("iframecount",""));
                    XmLogger.logProcessing(LogAction.Playback,new LogArg("iframecount",""));
                } else {
                    XmLogger.logProcessing(LogAction.Realplay,new LogArg("pframecount",""));
                    XmLogger.logProcessing(LogAction.Playback,new LogArg("pframecount",""));
                }

                // Without both video decoders the frame is accepted unprocessed, but its size is
                // still counted at the end.
                if ((hardwareDecoder == null || softwareDecoder == null)) {
                    result = true;
                } else {
                    // encryptType 1 is refused with false. The setDebug(true) call below then
                    // pauses drawing: in TextureRenderer, setDebug sets paused, and onDrawFrame
                    // returns early while paused.
                    if (data.encryptType == 1) {
                        result = false;
                    } else {
                        // Resolutions found in decodeErrors are sent through the software path,
                        // which stops the hardware decoder on every such frame. In
                        // TextureRenderer, setVisible(true) switches the draw mode to 2.
                        if (isVedioNeedSoftDecoder(data)) {
                            hardwareDecoder.isStopped();
                            softwareDecoder.isStarted();
                            result = softwareDecoder.decodeFrame(data);
                            if (this.renderTarget != null &&
                                    softwareDecoder.getStatus() != 1) {
                                this.renderTarget.setVisible(true);
                            }
                        } else {
                            // On the way back to hardware, if stopping the software decoder
                            // returns true, setEnabled(true) asks the render target to rebuild its
                            // decode surfaces. TextureRenderer waits up to 200 ms for that
                            // rebuild.
                            if (softwareDecoder.isStopped()) {
                                if (this.renderTarget != null) {
                                    this.renderTarget.setEnabled(true);
                                }
                            }

                            hardwareDecoder.isStarted();
                            result = hardwareDecoder.decodeFrame(data);
                            if (this.renderTarget != null) {
                                this.renderTarget.setVisible(false);
                            }
                        }
                    }

                    if (this.renderTarget != null) {
                        this.renderTarget.setDebug(data.encryptType == 1 ? true : false);
                    }
                }
                // Counts buffersize even when the frame was not decoded, because the copy above
                // may not have happened.
                streamStats.addVideoBytes(data.buffersize);
            } else if (data.streamType == 8) {
                if (jpegDecoder == null) {
                    result = true;
                } else {
                    Bitmap jpegBitmap = jpegDecoder.snapshot(data);
                    if (jpgDecodedListener != null) {
                        jpgDecodedListener.onJpgDecoded(jpegBitmap);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = true;
        }

        return result;
    }

    public void setStreamRateListener(OnStreamRateListener listener) {
        streamStats.setStreamRateListener(listener);
    }

    public void setFileName(String fn) {
        this.fileName = fn;
        this.cameraId = 0;
    }

    /**
     * Starts from true when there is no audio decoder, then ANDs in each video decoder that is
     * present.
     */
    @Override
    public boolean isActive() {
        boolean result;
        if (audioDecoder != null) {
            result = audioDecoder.isActive();
        } else {
            result = true;
        }
        if (hardwareDecoder != null) {
            result = result && hardwareDecoder.isActive();
        }
        if (softwareDecoder != null) {
            result = result && softwareDecoder.isActive();
        }

        XmSystem.getSysApiInstance().getLogger().log("==init_decode");
        return result;
    }

    /**
     * Detaches the previous target first. Decoders are only replaced for the kinds the new type
     * covers, so other decoder fields keep their earlier instances. Always returns true.
     */
    public boolean registerRenderTarget(DecoderController render, DecoderType type) {
        unregisterRenderTarget();

        this.renderTarget = render;
        // This controller registers itself as the target's callback and is also passed to
        // MediaDecoderManager.
        renderTarget.setCallback(this);
        switch (type) {
            case VedioDecoder:
            case VedioAndAudioDecoder:
            case AllDecoder:
                this.hardwareDecoder = new MediaDecoderManager(this.renderTarget, this);
                this.softwareDecoder = new XmFFmpegDecoder(this.renderTarget);
                break;
            default:
                break;
        }
        switch (type) {
            case AudioDecoder:
            case VedioAndAudioDecoder:
            case AllDecoder:
                this.audioDecoder = new XmAudioDecoder();
                break;
            default:
                break;
        }
        switch (type) {
            case JpegDecoder:
            case AllDecoder:
                this.jpegDecoder = new JpegDecoder(render);
                break;
            default:
                break;
        }

        this.streamStarted = false;

        XmSystem.getSysApiInstance().getLogger().log("==registerRenderTarget");
        return true;
    }

    /**
     * Passes the flag to each decoder that is present and returns the AND of their results. It is
     * true when no decoders exist.
     */
    @Override
    public boolean setActive(boolean active) {
        boolean result;
        if (audioDecoder != null) {
            result = audioDecoder.setActive(active);
        } else {
            result = true;
        }
        if (hardwareDecoder != null) {
            result = result && hardwareDecoder.setActive(active);
        }
        if (softwareDecoder != null) {
            result = result && softwareDecoder.setActive(active);
        }

        XmSystem.getSysApiInstance().getLogger().log("==pause_decode　{}", active);
        return result;
    }

    /**
     * The flag goes to setLooping unchanged. TextureRenderer stores it as drawEnabled, so true
     * lets frames draw.
     */
    public void setRenderSuspended(boolean b) {
        if (renderTarget != null) {
            renderTarget.setLooping(b);
        }
    }

    /**
     * Releases the stream counter's looper, then starts every decoder that exists. Always returns
     * true.
     */
    @Override
    public boolean isStarted() {
        streamStats.releaseLooper();

        if (audioDecoder != null) {
            audioDecoder.isStarted();
        }
        if (hardwareDecoder != null) {
            hardwareDecoder.isStarted();
        }
        if (softwareDecoder != null) {
            softwareDecoder.isStarted();
        }

        XmSystem.getSysApiInstance().getLogger().log("==start_decode");
        return true;
    }

    /**
     * Stops the rate counter first, then stops each decoder, ANDing the results. With no decoders
     * it returns true.
     */
    @Override
    public boolean isStopped() {

        streamStats.stop();
        boolean result;
        if (audioDecoder != null) {
            result = audioDecoder.isStopped();
        } else {
            result = true;
        }
        if (hardwareDecoder != null) {
            result = result && hardwareDecoder.isStopped();
        }
        if (softwareDecoder != null) {
            result = result && softwareDecoder.isStopped();
        }

        XmSystem.getSysApiInstance().getLogger().log("==stop_decode");
        return result;
    }

    /**
     * Starts from false when there is no audio decoder, so in that case the result is false
     * whatever the video decoders return.
     */
    @Override
    public boolean isRunning() {
        streamStats.stop();
        boolean result;
        if (audioDecoder != null) {
            result = audioDecoder.isRunning();
        } else {
            result = false;
        }
        if (hardwareDecoder != null) {
            result = result && hardwareDecoder.isRunning();
        }
        if (softwareDecoder != null) {
            result = result && softwareDecoder.isRunning();
        }

        XmSystem.getSysApiInstance().getLogger().log("==unit_decode");
        return result;
    }

    /**
     * Stops each decoder and then calls its isRunning, in the order hardware, software, audio,
     * JPEG, before detaching the render target. The decoder fields are not cleared.
     * setEnabled(false) requests a surface rebuild without waiting for it.
     */
    public boolean unregisterRenderTarget() {
        XmSystem.getSysApiInstance().getLogger().log("==unregisterRenderTarget begin");

        if (hardwareDecoder != null) {
            hardwareDecoder.isStopped();
            hardwareDecoder.isRunning();
        }
        XmSystem.getSysApiInstance().getLogger().log("==unregisterRenderTarget mVedioDecoder stoped");

        if (softwareDecoder != null) {
            softwareDecoder.isStopped();
            XmSystem.getSysApiInstance().getLogger().log("==unregisterRenderTarget mFFmpegDecoder stop_decode");
            softwareDecoder.isRunning();
        }
        XmSystem.getSysApiInstance().getLogger().log("==unregisterRenderTarget mFFmpegDecoder stoped");

        if (audioDecoder != null) {
            audioDecoder.isStopped();
            audioDecoder.isRunning();
        }
        XmSystem.getSysApiInstance().getLogger().log("==unregisterRenderTarget mAudioDecoder stoped");

        if (jpegDecoder != null) {
            jpegDecoder.isStopped();
            jpegDecoder.isRunning();
        }
        XmSystem.getSysApiInstance().getLogger().log("==unregisterRenderTarget mJpgDecoder stoped " + renderTarget);

        if (renderTarget != null) {
            // The cast gives the null argument the PlayerControl parameter type.
            renderTarget.setCallback((PlayerControl) null);
            renderTarget.setEnabled(false);
            renderTarget = null;
        }

        XmSystem.getSysApiInstance().getLogger().log("==unregisterRenderTarget");
        return true;
    }

    /**
     * Reports false when no audio decoder exists.
     */
    @Override
    public boolean isAudioDecodeSwtiched() {
        return audioDecoder == null ? false : audioDecoder.isDecodeSwitchOn();
    }

    /**
     * For methods 2 and 3 with an audio decoder, readiness comes from that decoder. When
     * audioDecoder is null, control falls through to the default case and returns true.
     */
    @Override
    public boolean isReadyToCallback(int method) {
        boolean ready;
        switch (method) {
            case 2:
            case 3:
                if (audioDecoder != null) {
                    ready = audioDecoder.isReady();
                    break;
                }
            default:
                ready = true;
                break;
        }
        return ready;
    }

    /**
     * Uses the same identity rules as onDecodeFailure. In file mode, any entry with the same width
     * and height matches, including entries recorded for cameras.
     */
    @Override
    public boolean isVedioNeedSoftDecoder(XmSysDataDef.XmPlayStreamInfo data) {
        boolean result = false;
        for (DecodeErrorInfo err : decodeErrors) {
            if (this.cameraId != 0) {
                if (err.matchesCamera(this.cameraId, data.width, data.height)){
                    result = true;
                    break;
                }
            } else if (!TextUtils.isEmpty(this.fileName)) {
                if (err.matchesFile(this.fileName, data.width, data.height)) {
                    result = true;
                    break;
                }
            }

        }
        return result;
    }

    /**
     * Returns false when no audio decoder exists. Otherwise it forwards the switch and returns
     * true.
     */
    @Override
    public boolean setAudioDecodeSwitch(boolean open) {
        boolean result = false;
        if (audioDecoder == null) {
            result = false;
        } else {
            audioDecoder.setDecodeSwitch(open);
            result = true;
        }
        return result;
    }
}
