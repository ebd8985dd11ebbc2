/*
 * Wraps an Android MediaCodec to hardware-decode H.264 or H.265 frames one call at a time, either
 * rendering them to a Surface or copying raw YUV bytes into a caller's array. When the class
 * loads, a static probe walks the device's codec list and records whether the first matching
 * decoder offers planar or semi-planar 4:2:0 output. Those static flags decide the color format
 * when a decoder is set up without a Surface. Callers call init, then decode per compressed frame,
 * then release; decode uses the buffer-array API on levels 16 to 20 and the per-index buffer
 * getters on 21 and above.
 */
package com.ralnoto.sdk.media;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;
import android.util.Log;
import android.view.Surface;

import java.nio.ByteBuffer;

/**
 * <p>视频解码器</p>
 * <p>负责解码起播</p>
 * <p>暂时支持H.264视频流的硬解，要求设备上的解码器支持YUV420SP或YUV420P格式的输出色彩格式</p>
 */
@SuppressLint("InlinedApi")
public class VideoDecoder {
    private static final String TAG = "VideoDecoder";
    private static final String VIDEO_DATA_TYPE_H264 = "video/avc";
    private static final String VIDEO_DATA_TYPE_H265 = "video/hevc";

    public static final int YUV420Flexible = 0x7f420888;
    /*
     *  YUV planar的存储格式为:YYYY YYYY YYYY UU UU VV VV
     */
    public static final int YUV420P = 19;

    /*
     *  YUV semi-planar的存储格式为:YYYY YYYY YYYY UV UV UV
     */
    public static final int YUV420SP = 21;

    /**
     * These start as null and hold true or false once checkSupportedColorFormat has run; being
     * static, they are shared by every instance.
     */
    private static Boolean yuv420pEnable = null;
    private static Boolean yuv420spEnable = null;
    /**
     * Static, so the format picked by the first Surface-less init is reused by later decoders; -1
     * means none picked yet.
     */
    public static int colorFormat = -1;
    /**
     * 硬解H264开关，解码器需支持YUV420P或YUV420SP色彩格式，且Android API Level >= 16
     */
    public static Boolean h264HWDecodeEnable = null;
    /**
     * 硬解H265开关
     */
    public static Boolean h265HWDecodeEnable = null;

    static {
        // Runs once at class load, so the capability probe and the color flags are set before any
        // instance is built.
        h264HWDecodeEnable = VideoDecoder.checkHWDecodeEnable(VIDEO_DATA_TYPE_H264);
        h265HWDecodeEnable = false;// 目前暂时未支持硬解H.265数据
    }

    private final int timeoutUs = 10000;
    private MediaCodec videoDecoder = null;
    private MediaFormat mediaFormat = null;
    private ByteBuffer[] inputBuffers = null;
    private ByteBuffer[] outputBuffers = null;
    private MediaCodec.BufferInfo bufferInfo = null;
    private Surface surface = null;
    /**
     * Reset to EMPTY_DATA at the start of each decode and raised to SUCCEED only when an output
     * buffer is dequeued.
     */
    private DecodeResultEnum decodeResult = DecodeResultEnum.EMPTY_DATA;
    /**
     * Taken from the first decoded frame only; later frames don't update it.
     */
    private int yuvDataSize = -1;//yuv数据大小

    public enum DecodeResultEnum {
        FAILED, EMPTY_DATA, SUCCEED;
    }

    /**
     * 初始化解码器
     * 
     * @param width  视频数据的宽度
     * @param height 视频数据的高度
     * @param surface 绘制视频图像的Surface对象，可以为空
     * @param nVideoType 视频编解码类型：1001：H.264，1004：H.265
     * @return true表示初始化成功
     */
    public boolean init(int width, int height, Surface surface, int nVideoType) throws Exception {
        Log.e(TAG, "videoDecoder width: " + width + ", height: " + height);
        this.surface = surface;
        if (1001 == nVideoType) {
            Log.e(TAG, "videoDecoder init 264: " + nVideoType + ", " + MediaFormat.MIMETYPE_VIDEO_AVC + ", " + width + ", " + height);
            mediaFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
        } else if (1004 == nVideoType) {
            Log.e(TAG, "videoDecoder init 265: " + nVideoType + ", " + MediaFormat.MIMETYPE_VIDEO_HEVC + ", " + width + ", " + height);
            mediaFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_HEVC, width, height);
        }
        // The MIME is read back from the format so the codec is created for the same type chosen
        // above.
        String mime = mediaFormat.getString(MediaFormat.KEY_MIME);
        videoDecoder = MediaCodec.createDecoderByType(mime);
        // Must run before configure, because the color format key only counts when the format is
        // passed to configure.
        initColorFormat();
        Log.e(TAG, "videoDecoder Color format: " + mediaFormat);
        // With a non-null Surface the codec renders there; with null the output stays in byte
        // buffers for decode to copy.
        videoDecoder.configure(mediaFormat, surface, null, 0);
        videoDecoder.start();
        // Fetched after start; the API 16-20 decode path indexes into these arrays.
        inputBuffers = videoDecoder.getInputBuffers();
        outputBuffers = videoDecoder.getOutputBuffers();
        bufferInfo = new MediaCodec.BufferInfo();
        return true;
    }

    private void initColorFormat() {
        // With a Surface no color format key is set; only byte-buffer output gets an explicit
        // format.
        if (null == this.surface) {
            if (VideoDecoder.colorFormat != -1) {
                mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, VideoDecoder.colorFormat);
            } else {
                // Planar wins when both are offered. Example: a decoder listing formats 21 and
                // 0x7f420888 leaves yuv420pEnable false and yuv420spEnable true, so colorFormat
                // becomes 21.
                if (VideoDecoder.yuv420pEnable) {
                    VideoDecoder.colorFormat = YUV420P;
                } else if (VideoDecoder.yuv420spEnable) {
                    VideoDecoder.colorFormat = YUV420SP;
                }
                mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, VideoDecoder.colorFormat);
            }
        }
    }

    /**
     * 解码
     * 
     * @param compData 被解码的数据
     * @param size 被解码的数据大小
     * @param yuvDst yuv数据存储
     * @return 解码结果
     */
    public DecodeResultEnum decode(byte[] compData, int size, byte[] yuvDst) {
        // Reset so that a call producing no frame reports EMPTY_DATA rather than the previous
        // call's result.
        decodeResult = DecodeResultEnum.EMPTY_DATA;
        try {
            // Below API 16 neither branch runs, and EMPTY_DATA is returned.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                    && Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH) {
                decodeWithAPI16_20(compData, size, yuvDst);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                decodeWithAPI21_(compData, size, yuvDst);
            }
        } catch (Exception e) {
            // Any codec error ends here as FAILED, as does a size or yuvDst too small for the put
            // or get calls.
            Log.e(TAG, "decode exception occur: " + e);
            return DecodeResultEnum.FAILED;
        }
        return decodeResult;
    }

    @SuppressWarnings("deprecation")
    private void decodeWithAPI16_20(byte[] compData, int size, byte[] yuvDst) throws Exception {
        Log.e(TAG, "MediaCodec decodeWithAPI16_20");
        // Waits up to 10 ms for a free input slot; if none frees, this compressed frame is dropped
        // and only output is polled.
        int inputIndex = videoDecoder.dequeueInputBuffer(10000);
        if (inputIndex >= 0) {
            // fill inputBuffers[inputBufferIndex] with valid data
            ByteBuffer inputBuffer = inputBuffers[inputIndex];
            inputBuffer.clear();
            inputBuffer.put(compData, 0, size);
            // Presentation time and flags are always passed as 0.
            videoDecoder.queueInputBuffer(inputIndex, 0, size, 0, 0);
        }
        // Each call polls output once, so a decoded frame may come out one or more calls after its
        // input was queued.
        int outputIndex = videoDecoder.dequeueOutputBuffer(bufferInfo, 10000);
        switch (outputIndex) {
        case MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED:
            Log.e(TAG, "MediaCodec INFO_OUTPUT_BUFFERS_CHANGED");
            // After this event the old array may no longer match the codec's buffers, so it is
            // fetched again.
            outputBuffers = videoDecoder.getOutputBuffers();
            break;
        case MediaCodec.INFO_OUTPUT_FORMAT_CHANGED:
            Log.e(TAG, "MediaCodec INFO_OUTPUT_FORMAT_CHANGED: " + videoDecoder.getOutputFormat());
            break;
        case MediaCodec.INFO_TRY_AGAIN_LATER:
            Log.e(TAG, "dequeueOutputBuffer timed out");
            break;
        default:
            // Any non-negative index is a decoded frame.
            decodeResult = DecodeResultEnum.SUCCEED;
            // outputBuffer的数据未被copy时不能再调用releaseOutputBuffer!!!releaseOutputBuffer必须在copy之后调用
            if (null == surface) {
                ByteBuffer outputBuffer = outputBuffers[outputIndex];
                // Reads from position 0 up to the buffer's limit, without using bufferInfo's
                // offset and size.
                outputBuffer.position(0);
                if (yuvDataSize == -1) {
                    yuvDataSize = outputBuffer.remaining();
                }
                // yuvDst must have room for the full remaining byte count, or get throws and
                // decode returns FAILED.
                outputBuffer.get(yuvDst, 0, outputBuffer.remaining());
                Log.e(TAG, "decode yuvDataSize= " + yuvDataSize);
            }
            // Released only after the copy, since the codec may reuse the buffer once it is
            // returned; true asks for it to be rendered to the Surface.
            videoDecoder.releaseOutputBuffer(outputIndex, true);
            break;
        }
    }

    @TargetApi(21)
    private void decodeWithAPI21_(byte[] compData, int size, byte[] yuvDst) throws Exception {
        Log.e(TAG, "MediaCodec decodeWithAPI21");
        int inputIndex = videoDecoder.dequeueInputBuffer(10000);
        if (inputIndex >= 0) {
            // fill inputBuffers[inputBufferIndex] with valid data
            ByteBuffer inputBuffer = videoDecoder.getInputBuffer(inputIndex);
            inputBuffer.clear();
            inputBuffer.put(compData, 0, size);
            videoDecoder.queueInputBuffer(inputIndex, 0, size, 0, 0);
        }
        int outputIndex = videoDecoder.dequeueOutputBuffer(bufferInfo, 10000);
        // Negative status codes, such as format changes or timeouts, are skipped here and leave
        // the result at EMPTY_DATA.
        if (outputIndex >= 0) {
            decodeResult = DecodeResultEnum.SUCCEED;
            if (null == surface) {
                ByteBuffer outputBuffer = videoDecoder.getOutputBuffer(outputIndex);
                outputBuffer.position(0);
                if (yuvDataSize == -1) {
                    yuvDataSize = outputBuffer.remaining();
                }
                outputBuffer.get(yuvDst, 0, outputBuffer.remaining());
                Log.e(TAG, "decode yuvDataSize= " + yuvDataSize);
            }
            videoDecoder.releaseOutputBuffer(outputIndex, true);
        }
    }

    /**
     * 释放解码器资源
     */
    public void release() {
        try {
            // Exceptions, including a call before init, are logged and swallowed, so release never
            // throws.
            videoDecoder.stop();
            videoDecoder.release();
            Log.e(TAG, "videoDecoder release succeed");
        } catch (Exception e) {
            Log.e(TAG, "videoDecoder release failed: " + e);
        }
    }

    /**
     * Stays -1 until a frame has been copied to yuvDst.
     */
    public int getYuvDataSize() {
        return yuvDataSize;
    }

    /**
     * 检测指定数据类型能否硬解
     */
    private static boolean checkHWDecodeEnable(String requiredDataType) {
        // Below API 16 there is no hardware decode; 16 to 20 use the indexed codec list, and 21
        // and up use a MediaCodecList instance.
        return ((Build.VERSION.SDK_INT < 16) ? false
                : ((Build.VERSION.SDK_INT < 21) ? (canUseHardDecodeAPI16_20(requiredDataType))
                : (canUseHardDecodeAPI21_(requiredDataType))));
    }

    /**
     * 判断Android硬解的Api可用性
     * 判断逻辑包括两个方面：
     * （1）16 <= Android API Level <= 20
     * （2）视频解码器是否支持420sp或420p彩色格式
     */
    @SuppressWarnings("deprecation")
    private static boolean canUseHardDecodeAPI16_20(String requiredDataType) {
        boolean result = false;
        if ((Build.VERSION.SDK_INT >= 16) && (Build.VERSION.SDK_INT <= 20)) {
            int numCodecs = MediaCodecList.getCodecCount();

            for (int i = 0; i < numCodecs; i++) {
                MediaCodecInfo mediaCodecInfo = MediaCodecList.getCodecInfoAt(i);

                if (!mediaCodecInfo.isEncoder()) {
                    String[] types = mediaCodecInfo.getSupportedTypes();
                    for (String type : types) {
                        // Returns on the first decoder that claims the type, so later decoders for
                        // that type are never checked even if the first lacks a usable color
                        // format.
                        if (type.equalsIgnoreCase(requiredDataType)) {
                            result = checkSupportedColorFormat(mediaCodecInfo, requiredDataType);
                            return result;
                        }
                    }
                }
            }
        } else {
            Log.e(TAG, "call method canUseHardDecodeAPI16_20 with wrong api level");
        }
        return result;
    }

    /**
     * 判断Android硬解的Api可用性
     * 判断逻辑包括两个方面：
     * （1）Android API Level >= 21
     * （2）视频解码器是否支持420sp或420p彩色格式
     */
    @TargetApi(21)
    private static boolean canUseHardDecodeAPI21_(String requiredDataType) {
        boolean result = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            MediaCodecList mediaCodecList = new MediaCodecList(MediaCodecList.ALL_CODECS);
            MediaCodecInfo[] mediaCodecInfos = mediaCodecList.getCodecInfos();
            for (MediaCodecInfo mediaCodecInfo : mediaCodecInfos) {
                if (!mediaCodecInfo.isEncoder()) {
                    String[] types = mediaCodecInfo.getSupportedTypes();
                    for (String type : types) {
                        if (type.equalsIgnoreCase(requiredDataType)) {
                            // Same first-match rule as the API 16-20 probe: only the first decoder
                            // for the type decides the result.
                            result = checkSupportedColorFormat(mediaCodecInfo, requiredDataType);
                            return result;
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * 视频解码器是否支持YUV420P或YUV420SP色彩格式
     */
    @SuppressLint("NewApi")
    @SuppressWarnings("deprecation")
    private static boolean checkSupportedColorFormat(MediaCodecInfo mediaCodecInfo, String requiredDataType) {
        boolean result = false;
        MediaCodecInfo.CodecCapabilities codecCapabilities = mediaCodecInfo.getCapabilitiesForType(requiredDataType);
        // Flags are only ever set to true here, so a format seen once stays enabled for later
        // calls.
        for (int i = 0; i < codecCapabilities.colorFormats.length; i++) {
            Log.e(TAG, "supported colorformat: " + codecCapabilities.colorFormats[i]);
            if (codecCapabilities.colorFormats[i] == YUV420P) {
                yuv420pEnable = true;
            }
            if (codecCapabilities.colorFormats[i] == YUV420SP) {
                yuv420spEnable = true;
            }
        }
        // Any flag still null becomes false, so after this both hold a definite value.
        yuv420pEnable = (null == yuv420pEnable) ? false : yuv420pEnable;
        yuv420spEnable = (null == yuv420spEnable) ? false : yuv420spEnable;
        // Non-short-circuit OR on the unboxed flags; true when either format is offered.
        result = yuv420pEnable | yuv420spEnable;
        return result;
    }

}
