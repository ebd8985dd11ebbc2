/*
 * Describes one video frame held in a byte buffer: frame type, offset and length into
 * mStreamBuffer, plus width, height, SPS and PPS buffers, a center and radius, and a tilt flag.
 * The four-argument constructor sets only type, buffer, offset and length, and setters fill
 * everything else. Arrays are stored and returned by reference, so changes to the caller's buffer
 * show through the getter.
 */
package com.nordaren.core.model;

/**
 * 视频流的辅助类
 */
public class XmVedioStream {
    /**
     * 帧类型
     */
    public static final int IFrameType = 0x00000001;
    public static final int PFrameType = 0x00000002;
    /**
     * Meant to hold IFrameType or PFrameType, though the setter accepts any int.
     */
    private int mType;
    /**
     * 数据缓冲区
     */
    private byte[] mStreamBuffer;
    /**
     * 流偏移量
     */
    private int mOffset;
    /**
     * 流数据长度
     */
    private int mLength;
    /**
     * 流的宽
     */
    private int mWidth;
    /**
     * 流的高
     */
    private int mHeight;
    /**
     * SPS缓冲区
     */
    private byte[] mSPSBuffer;
    /**
     * PPS缓存区
     */
    private byte[] mPPSBuffer;
    private float mCenterX = 0.0f;
    private float mCenterY = 0.0f;
    private float mRadius = 0.0f;
    /**
     * 手持的倾斜度0:未倾斜，1：倾斜
     */
    private int mTilt;

    /**
     * The no-arg constructor leaves the buffers null, the ints at 0 and the floats at 0.0f.
     */
    public XmVedioStream(){

    }

    /**
     * Offset and length are stored as given, with no check that they fall inside
     * vedioStreamBuffer.
     */
    public XmVedioStream(int type,byte[] vedioStreamBuffer,int streamOffset,int streamLength){
        mType =type;
        mStreamBuffer = vedioStreamBuffer;
        mOffset = streamOffset;
        mLength = streamLength;
    }
    public int getmType() {
        return mType;
    }

    public void setmType(int mType) {
        this.mType = mType;
    }

    public byte[] getmStreamBuffer() {
        return mStreamBuffer;
    }

    public void setmStreamBuffer(byte[] mStreamBuffer) {
        this.mStreamBuffer = mStreamBuffer;
    }

    public int getmOffset() {
        return mOffset;
    }

    public void setmOffset(int mOffset) {
        this.mOffset = mOffset;
    }

    public int getmLength() {
        return mLength;
    }

    public void setmLength(int mLength) {
        this.mLength = mLength;
    }

    public int getmWidth() {
        return mWidth;
    }

    public void setmWidth(int mWidth) {
        this.mWidth = mWidth;
    }

    public int getmHeight() {
        return mHeight;
    }

    public void setmHeight(int mHeight) {
        this.mHeight = mHeight;
    }

    public byte[] getmSPSBuffer() {
        return mSPSBuffer;
    }

    public void setmSPSBuffer(byte[] mSPSBuffer) {
        this.mSPSBuffer = mSPSBuffer;
    }

    public byte[] getmPPSBuffer() {
        return mPPSBuffer;
    }

    public void setmPPSBuffer(byte[] mPPSBuffer) {
        this.mPPSBuffer = mPPSBuffer;
    }

    public float getmCenterX() {
        return mCenterX;
    }

    public void setmCenterX(float mCenterX) {
        this.mCenterX = mCenterX;
    }

    public float getmCenterY() {
        return mCenterY;
    }

    public void setmCenterY(float mCenterY) {
        this.mCenterY = mCenterY;
    }

    public float getmRadius() {
        return mRadius;
    }

    public void setmRadius(float mRadius) {
        this.mRadius = mRadius;
    }

    public int getmTilt() {
        return mTilt;
    }

    public void setmTilt(int mTilt) {
        this.mTilt = mTilt;
    }

}
