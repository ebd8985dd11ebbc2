/*
 * Describes one image either as a byte buffer with offset and length, or by file name alone. The
 * type constants give 1 for a raw stream and 2 for a file name only.
 */
package com.nordaren.core.model;

/**
 * 缓存Buffer<br>
 */
public class XmJpgStream {
	private int mType;
	private byte[] mStreamBuffer;
	private int mOffset;
	private int mLength;
	/*图像的名称*/
	private String mFilename;
	
	/**
	 * Leaves mType at 0, which matches neither type constant until setmType is called.
	 */
	public XmJpgStream() {
		
	}
	
	/**
	 * Keeps a reference to streambuffer, not a copy, so the caller's later writes show through.
	 * offset and length are not checked against the buffer's size.
	 */
	public XmJpgStream(int type, String filename, byte[] streambuffer, int offset, int length) {
		this.mType = type;
		this.mStreamBuffer = streambuffer;
		this.mOffset = offset;
		this.mLength = length;
		this.mFilename = filename;
	}
	
	/** 获取图像名*/
	public String getmFilename() {
		return mFilename;
	}
	/** 获取长度*/
	public int getmLength() {
		return mLength;
	}
	/** 获取偏移*/
	public int getmOffset() {
		return mOffset;
	}
	/** 获取缓存*/
	public byte[] getmStreamBuffer() {
		return mStreamBuffer;
	}
	/** 获取缓存类型*/
	public int getmType() {
		return mType;
	}
	/** 设置图像名*/
	public void setmFilename(String mFilename) {
		this.mFilename = mFilename;
	}
	/** 设置长度*/
	public void setmLength(int mLength) {
		this.mLength = mLength;
	}
	/** 设置偏移*/
	public void setmOffset(int mOffset) {
		this.mOffset = mOffset;
	}
	/** 设置缓存 */
	public void setmStreamBuffer(byte[] mStreamBuffer) {
		this.mStreamBuffer = mStreamBuffer;
	}
	/** 设置缓存类型*/
	public void setmType(int mType) {
		this.mType = mType;
	}

	/** jpeg图像流类型*/
	public final static int RawStreamType = 1; 
	/** 仅提供图像名类型*/
	public final static int FilenameType = 2;
}
