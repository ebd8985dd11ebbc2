package com.nordaren.core.model;

/**
 * 摄像机配网的方式类型<br>
 */
public enum XmLinkType {
	/** 联网方式：广播, default BroadCast type */
	SmartLink,
    /** 联网方式：camera send special coded sound when config wifi */  
	VoiceLink,  
	/**
	 * Declaration order fixes the ordinals: SmartLink 0, VoiceLink 1, MixLink 2.
	 */
	MixLink;
}
