/*
 * Wraps an Android MediaCodec AVC decoder that renders straight into a DecodeSurface's Surface.
 * writeInput pushes compressed frames and readOutput drains decoded ones, which DecodeLoop does.
 * Each side has its own ReentrantLock so feeding and draining can run on different threads, and
 * every direct codec call is also wrapped in codecLock. writeInput starts the codec lazily through
 * startCodec while it is not ready. flush and release take both locks. After release, both I/O
 * methods return -1, and both report outcomes as int codes instead of throwing.
 */
package com.nordaren.core.view.decoderView;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;

import com.xm.logger_lib.LogAction;
import com.xm.logger_lib.LogArg;
import com.xm.logger_lib.XmLogger;
import com.nordaren.log.LogUtil;
import com.nordaren.core.event.XmSysEventDistributor;
import com.nordaren.core.sys.XmSystem;
import com.nordaren.core.view.decoderView.player.DirectBuffers;

import java.nio.ByteBuffer;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public class MediaCodecDecoder implements DecodeSurface.RenderCallback {

    private MediaCodec codec;
    /**
     * Set only from the outcome of startCodec; while it is false, the next write or read tries to
     * start the codec again.
     */
    private boolean codecReady = false;
    /**
     * Set once by release and never cleared.
     */
    private boolean stopped = false;
    /**
     * Serialises codec calls across the input and output threads, since each of those holds only
     * its own lock.
     */
    private final Object codecLock = new Object();

    private ReentrantLock inputLock = new ReentrantLock();
    private ReentrantLock outputLock = new ReentrantLock();


    private int videoWidth;
    private int videoHeight;

    private ByteBuffer spsBuffer;
    private ByteBuffer ppsBuffer;

    /**
     * Refreshed on INFO_OUTPUT_BUFFERS_CHANGED.
     */
    private ByteBuffer[] outputBuffers;

    long lastInputTime = 0;
    /**
     * Makes the DecodeSuccess debug message post once per instance.
     */
    private boolean firstFrame = true;
    private boolean formatChanged = false;

    long lastOutputTime = 0;
    private boolean discardOutput = false;

    private MediaCodec.Callback callback;

    private DecodeSurface decodeSurface;

    /**
     * The width and height set the format size and also the largest frame area that writeInput
     * accepts.
     */
    public MediaCodecDecoder(DecodeSurface decodeSurface, int width, int height, byte[] spsArray, byte[] ppsArray)
    {
        this.decodeSurface = decodeSurface;
        videoWidth = width;
        videoHeight = height;
        spsBuffer = DirectBuffers.toDirectBuffer(spsArray);
        ppsBuffer = DirectBuffers.toDirectBuffer(ppsArray);
    }

    private void checkOutput(int outIndex, ByteBuffer[] bufArray, MediaCodec.BufferInfo info) {
        if (outIndex >= 0 && bufArray != null && outIndex < bufArray.length && info != null && !discardOutput) {
        }
    }

    /**
     * Returns 0 when the frame is queued, and -10 when the frame area exceeds the configured one.
     * Returns -9 if the input lock is not obtained within 2 s, -1 after release, and -2 if the
     * codec cannot start. Returns -3 when there is no codec or the surface check fails, -5 when no
     * input buffer frees up within 150 ms, and -4 on a codec exception.
     */
    public int writeInput(byte[] data, int pos, int len, int w, int h, int frameType) {
        // Compares area, not each side. Configured at 1920x1080 (2,073,600), it accepts 1080x1920
        // but rejects 1920x1088 (2,088,960).
        if (w * h > videoWidth * videoHeight) {
            return -10;
        }

        int result = 0;

        boolean locked = false;
        try {
            // Interruption leaves locked false and is treated like a timeout.
            locked = inputLock.tryLock(2, TimeUnit.SECONDS);
        } catch (InterruptedException e) { }

        if (!locked) {
            return -9;
        }

        try {
            if (stopped)
                return -1;

            if (!codecReady) {
                if (!startCodec()) {
                    return -2;
                }
            }

            // Input is fed only while decodeSurface.isReady() returns false and its Surface is
            // valid; readOutput checks the same conditions.
            if (codec != null && !decodeSurface.isReady() && decodeSurface.getSurface().isValid()) {

                int inIndex = -1;
                try {
                    ByteBuffer[] inBufs;
                    synchronized (codecLock) {
                        inBufs = codec.getInputBuffers();
                        // The timeout is in microseconds: 150 * 1000 is 150 ms.
                        inIndex = codec.dequeueInputBuffer(150 * 1000);
                    }
                    if (inIndex >= 0) {
                        ByteBuffer buffer = inBufs[inIndex];
                        lastInputTime = System.currentTimeMillis();

                        // If len exceeds the buffer's remaining space, put throws
                        // BufferOverflowException, which is caught below and returned as -4.
                        buffer.put(data, pos, len);

                        try {
                            synchronized (codecLock) {
                                // Frame types 0 and 1 are queued as codec config, 2 as a key
                                // frame, and anything else as a plain frame; the presentation time
                                // is always 0.
                                if (frameType == 0 || frameType == 1) {
                                    codec.queueInputBuffer(inIndex, 0, len, 0, MediaCodec.BUFFER_FLAG_CODEC_CONFIG);
                                } else if (frameType == 2) {
                                    codec.queueInputBuffer(inIndex, 0, len, 0, MediaCodec.BUFFER_FLAG_KEY_FRAME);
                                } else {
                                    codec.queueInputBuffer(inIndex, 0, len, 0, 0);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            result = -4;
                        }
                        return result;
                    } else {
                        return -5;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return -4;
                }
            } else {
                return -3;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return -4;
        } finally {
            // Early returns inside the try also pass through here, so the lock is released on
            // every path where it was taken.
            if (locked) {
                inputLock.unlock();
            }
        }

    }

    /**
     * Builds an AVC format at the configured size and creates a decoder bound to the surface. It
     * then starts the decoder, registers this object as the surface's render callback, and caches
     * the output buffers. If configure or start fails, the codec is released and nulled, so
     * codecReady stays false and a later call can retry.
     */
    public boolean startCodec() {
        boolean result = true;
        LogUtil.error("MediaCodec", "start mWid " + videoWidth + " " + videoHeight);
        MediaFormat mediaFormat = new MediaFormat();
        mediaFormat.setString("mime", MediaFormat.MIMETYPE_VIDEO_AVC);
        mediaFormat.setInteger("width", videoWidth);
        mediaFormat.setInteger("height", videoHeight);

        if (Build.VERSION.SDK_INT >= 21 && callback == null) {
        }

        if (Build.VERSION.SDK_INT >= 19) {
            // The maximum size is set equal to the frame size, so the codec is not prepared for
            // larger streams.
            mediaFormat.setInteger("max-width", videoWidth);
            mediaFormat.setInteger("max-height", videoHeight);

        }
        // Caps the bytes one input buffer must hold, at 2,072,576.
        mediaFormat.setInteger("max-input-size", 2072576);
        if (mediaFormat != null) {

            String mimetype = mediaFormat.getString(MediaFormat.KEY_MIME);

            try {
                codec = MediaCodec.createDecoderByType(mimetype);
            } catch (Exception e) {
                e.printStackTrace();
                codec = null;
            }

            if (codec != null) {
                try {
                    // Flags 0 configures a decoder; output goes to the surface, so no crypto is
                    // used.
                    codec.configure(mediaFormat, decodeSurface.getSurface(), null, 0);
                } catch (Throwable e) {
                    e.printStackTrace();
                    XmSystem.getSysApiInstance().getLogger().log("----mediaCodec.configure exception-----");
                    try {
                        codec.release();
                    } catch (Exception re) {
                        re.printStackTrace();
                    }
                    codec = null;
                    return false;
                }
                try {
                    codec.start();
                    decodeSurface.setCallback(this);
                    outputBuffers = codec.getOutputBuffers();
                } catch (Exception e) {
                    e.printStackTrace();
                    XmSystem.getSysApiInstance().getLogger().log("----mediaCodec.start exception-----");
                    try {
                        codec.release();
                    } catch (Exception re) {
                        re.printStackTrace();
                    }
                    codec = null;
                }
                // Still false when start failed, because the catch above nulled the codec.
                codecReady = codec != null;
                return codec == null ? false : result;
            } else {
                result = false;
            }
        } else {
            result = false;
        }

        return result;
    }

    /**
     * Requires both sides to match exactly, unlike the area check in writeInput.
     */
    public boolean matchesSize(int w, int h) {
        return (videoWidth == w && videoHeight == h);
    }

    @Override
    public void onRender() {
    }

    /**
     * Waits up to 1 s for each lock. The codec is flushed only when both are held, so no queue or
     * dequeue is in progress. Otherwise the flush is skipped without notice, and the locks are
     * released in reverse order.
     */
    public void flush() {
        boolean inLocked = false;
        boolean outLocked = false;

        try {
            inLocked = inputLock.tryLock(1, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
        }
        try {
            outLocked = outputLock.tryLock(1, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
        }


        if (codec != null && inLocked && outLocked) {

            try {
                synchronized (codecLock) {
                    codec.flush();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (outLocked) {
            outputLock.unlock();
        }
        if (inLocked) {
            inputLock.unlock();
        }
    }

    /**
     * Waits up to 2 s for each lock and stops the codec only when it holds both. stopped is set in
     * either case, so later calls return at once.
     */
    public void release() {

        boolean inLocked = false;
        try {
            inLocked = inputLock.tryLock(2, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
        }

        boolean outLocked = false;
        try {
            outLocked = outputLock.tryLock(2, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
        }

        try {
            if (stopped)
                return;


            if (codec != null && inLocked && outLocked) {
                try {
                    synchronized (codecLock) {
                        codec.stop();
                        codec.release();
                    }

                } catch (Exception e) {
                    XmSystem.getSysApiInstance().getLogger().log("----mediaCodec.stop exception-----");
                    e.printStackTrace();
                }
                // Nulled even when stop or release threw, so the failed codec is not reused.
                codec = null;
            }

            stopped = true;
        } finally {

            if (outLocked) {
                outputLock.unlock();
            }

            if (inLocked) {
                inputLock.unlock();
            }
        }
    }

    /**
     * Returns 0 when a frame is released for rendering, -9 on a lock timeout, -1 after release,
     * and -2 without a codec or a usable surface. Returns -3 if starting fails and -4 on an
     * exception. For the codec's status values it returns -7 when buffers change, -8 when the
     * format changes, -5 when nothing arrives within 150 ms, and -6 otherwise.
     */
    public int readOutput() {

        int result = 0;

        boolean locked = false;
        try {
            locked = outputLock.tryLock(2, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
        }

        if (!locked) {
            return -9;
        }

        try {
            if (stopped)
                return -1;


            // Checked before startCodec, so a null codec yields -2 here and is never created from
            // this side.
            if (codec == null || decodeSurface.isReady() || !decodeSurface.getSurface().isValid())
                return -2;

            if (!codecReady) {
                if (!startCodec()) {
                    return -3;
                }
            }

            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();

            int outIndex = -1;
            try {
                synchronized (codecLock) {
                    outIndex = codec.dequeueOutputBuffer(info, 150 * 1000);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return -4;
            }

            if (outIndex >= 0) {
                lastOutputTime = System.currentTimeMillis();
                XmLogger.logProcessing(LogAction.Realplay, new LogArg("decodesuc", ""));
                XmLogger.logProcessing(LogAction.Playback, new LogArg("decodesuc", ""));
                StaticStateFlags.markDecodeSuccess();
                if (firstFrame) {
                    firstFrame = false;
                    ((XmSysEventDistributor) XmSystem.getInstance().xmGetSysEventDistributor()).postDebugMessage("DecodeSuccess ", 33);
                }

                checkOutput(outIndex, outputBuffers, info);
                try {
                    synchronized (codecLock) {
                        // Passing true renders the frame to the configured surface while giving
                        // the buffer back to the codec.
                        codec.releaseOutputBuffer(outIndex, true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return -4;
                }
            } else if (outIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                synchronized (codecLock) {
                    // The cached array is stale after this status and is re-read before the next
                    // output.
                    outputBuffers = codec.getOutputBuffers();
                }
                return -7;
            } else if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // The new format is not read here; the caller gets -8, which DecodeLoop ignores.
                formatChanged = true;
                return -8;
            } else if (outIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                return -5;
            } else {
                return -6;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return -4;
        } finally {

            if (locked) {
                outputLock.unlock();
            }
        }

        // Reached only after a rendered frame, so result is still 0.
        return result;
    }

    public DecodeSurface getDecodeSurface() {
        return decodeSurface;
    }
}
