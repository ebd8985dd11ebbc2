/*
 * Describes a slice of audio data: a type code (PCM or G711), a buffer, and the offset and length
 * of the valid bytes in it. It has no setters, and the constructor keeps the caller's buffer
 * reference instead of copying it.
 */
package com.nordaren.core.model;

/**
 * 音频流的辅助类
 */
public class XmAudioStream {
    /** PCM 音频 */
    public static final int PCMType = 1;
    /** G711 音频 */
    public static final int G711Type = 3;
    private int mType;
    private byte[] mStreamBuffer;
    private int mOffset;
    private int mLength;

    public XmAudioStream() {
    }

    public XmAudioStream(int type, byte[] streamBuffer, int offset, int length) {
        mType = type;
        mStreamBuffer = streamBuffer;
        mOffset = offset;
        mLength = length;
    }

    public int getmType() {
        return mType;
    }

    public byte[] getmStreamBuffer() {
        return mStreamBuffer;
    }

    public int getmOffset() {
        return mOffset;
    }

    public int getmLength() {
        return mLength;
    }
}
