/*
 * Holds extra panorama data: a long extension type, sensor and lens strings, and a byte array of
 * correction data. Each has a getter and a setter.
 */
package com.nordaren.core.model;

/**
 * 全景图例外处理类<br>
 */

public class XmPanoEx {
	private long mPanoTypeEx;
	private String mSensor;
	private String mLens;
	private byte[] mCorrectData;
	
	public XmPanoEx() {
		// Uses an empty array rather than null, so a default instance reports length 0. The other
		// constructor and the setter store whatever array they get, null included.
		mCorrectData = new byte[0];
	}
	
	public XmPanoEx(long panoType, String sensor,
					String lens, byte[] correctdata) {
		this.mPanoTypeEx = panoType;
		this.mSensor     = sensor;
		this.mLens       = lens;
		this.mCorrectData = correctdata;
	}
	/** 矫正数据（json格式）*/
	public byte[] getmCorrectData() {
		return mCorrectData;
	}
	/** 镜头（json格式）*/
	public String getmLens() {
		return mLens;
	}
	/** 特殊约定的扩展属性*/
	public long getmPanoTypeEx() {
		return mPanoTypeEx;
	}
	/** 传感器（json格式）*/
	public String getmSensor() {
		return mSensor;
	}
	/** 矫正数据（json格式）*/
	public void setmCorrectData(byte[] mCorrectData) {
		this.mCorrectData = mCorrectData;
	}
	/** 镜头（json格式）*/
	public void setmLens(String mLens) {
		this.mLens = mLens;
	}
	/** 特殊约定的扩展属性*/
	public void setmPanoTypeEx(long mPanoTypeEx) {
		this.mPanoTypeEx = mPanoTypeEx;
	}
	/** 传感器（json格式）*/
	public void setmSensor(String mSensor) {
		this.mSensor = mSensor;
	}
	
}
