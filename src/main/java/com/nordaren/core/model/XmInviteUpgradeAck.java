/*
 * Holds an upgrade reply: camera id, command, download progress and error code, all ints read and
 * written through accessors. The ACK_ constants give the command values 1000, 1001 and 1002 for
 * progress, failure and success. The accessor comments say the error code is 0 on success.
 */
package com.nordaren.core.model;

/**
 * 设备邀请升级回复<br>
 */

public class XmInviteUpgradeAck {
    private int    mCameraId;
    private int 	mCmd;
    private int	    mDownpos;
    private int		mErrcode;
    
    /** 获取摄像机ID*/
	public int getmCameraId() {
		return mCameraId;
	}

	/** 命令 */
	public int getmCmd() {
		return mCmd;
	}
	/** 下载进度百分比*/
	public int getmDownpos() {
		// Nothing clamps this value, so a value outside 0–100 passes through unchanged.
		return mDownpos;
	}

	/** 错误码,成功为0,失败非0*/
	public int getmErrcode() {
		return mErrcode;
	}

	/** 设置摄像机ID*/
	public void setmCameraId(int mCameraId) {
		this.mCameraId = mCameraId;
	}

	/** 命令 */
	public void setmCmd(int mCmd) {
		this.mCmd = mCmd;
	}

	/** 下载进度百分比*/
	public void setmDownpos(int mDownpos) {
		this.mDownpos = mDownpos;
	}

	/** 错误码,成功为0, 失败非0*/
	public void setmErrcode(int mErrcode) {
		this.mErrcode = mErrcode;
	}

	/** 升级进度命令*/
	public final static int ACK_POS_CMD  = 1000;
	/** 升级失败命令*/
	public final static int ACK_FAI_CMD  = 1001;
	/** 升级成功命令*/
	public final static int ACK_SUC_CMD  = 1002;
    
}
