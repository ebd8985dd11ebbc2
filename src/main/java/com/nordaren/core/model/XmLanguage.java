/*
 * Wraps one language code and lists the supported codes in SupportLangType.
 */
package com.nordaren.core.model;

/**
 * 服务器支持语种<br>
 */

public class XmLanguage {
	/** 语言类型*/
	private int langType;
	
	/**
	 * Leaves langType at 0, which equals ENGLISH.
	 */
	public XmLanguage() {
	}
	
	public XmLanguage(int type) {
		this.langType = type;
	}
	
	/** 获取语言类型*/
	public int getLangType() {
		return langType;
	}
	/** 设置语言类型*/
	public void setLangType(int type) {
		this.langType = type;
	}
	
	/** 英文*/
	public final static int ENGLISH   = 0x0000;
	/** 中文简体*/
	public final static int CHINESE_S = 0x0001;
	
	/** 日语*/
	public final static int JAPANESE  = 0x0005;
	
	/** 葡萄牙*/
	public final static int PORTUGAL  = 0x0009;
	
	/**
	 * The codes are 0, 1, 5 and 9, not contiguous, so look them up in this array rather than using
	 * them as indexes.
	 */
	public final static int[] SupportLangType = new int[] {ENGLISH, CHINESE_S, JAPANESE, PORTUGAL};
}
