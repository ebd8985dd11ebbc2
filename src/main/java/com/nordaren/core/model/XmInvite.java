/*
 * Plain holder for a device invitation: a device id, a user id, two reserved ints and a software
 * version string. Each has one getter and one setter, with no checks. Until set, the ints read 0
 * and the version reads null.
 */
package com.nordaren.core.model;

/**
 * 设备邀请信息<br>
 */
public class XmInvite {
	/** 邀请者的设备ID*/
    private  int mDeviceId;
    
	/** 被邀请者的用户ID*/
    private  int mCustomId;
    
    /**信息保留1*/
    private  int mReserver1;
    /**信息保留2*/
    private  int mReserver2;
	/** 软件版本*/
    private  String mSoftwareVersion;
    
    /** 被邀请者的用户ID*/
	public int getmCustomId() {
		return mCustomId;
	}
	/** 邀请者的设备ID*/
	public int getmDeviceId() {
		return mDeviceId;
	}
	/** 信息保留1*/
	public int getmReserver1() {
		return mReserver1;
	}
	/** 信息保留2*/
	public int getmReserver2() {
		return mReserver2;
	}
	/** 软件版本*/
	public String getmSoftwareVersion() {
		return mSoftwareVersion;
	}
	/** 被邀请者的用户ID*/
	public void setmCustomId(int mCustomId) {
		this.mCustomId = mCustomId;
	}
	/** 邀请者的设备ID*/
	public void setmDeviceId(int mDeviceId) {
		this.mDeviceId = mDeviceId;
	}
	/** 信息保留1*/
	public void setmReserver1(int mReserver1) {
		this.mReserver1 = mReserver1;
	}
	/** 信息保留2*/
	public void setmReserver2(int mReserver2) {
		this.mReserver2 = mReserver2;
	}
	/** 软件版本*/
	public void setmSoftwareVersion(String mSoftwareVersion) {
		// Accepts null, in which case getmSoftwareVersion returns null.
		this.mSoftwareVersion = mSoftwareVersion;
	}
    
}
