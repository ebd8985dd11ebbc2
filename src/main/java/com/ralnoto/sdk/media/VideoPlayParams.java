/*
 * Bundles the arguments for one playback request; each of the four constructors fills the fields
 * for one source and sets playBehavior to match, leaving every other field at its Java default.
 */
package com.ralnoto.sdk.media;

import com.ralnoto.sdk.custom.RecordFileInfo;

public class VideoPlayParams {
	
	/**
	 * Declaration order makes each constant's ordinal equal to the number in its comment.
	 */
	public static enum PlayBehaviorEnum {
		PLAY,// 0;表示实时视频播放
		PLAY_BACK,// 1;表示录像回放
		MEDIA_CLOUD_PLAY_BACK,// 2;表示媒体云的录像回放
		PANO_CLOUD_PLAY_BACK;// 3;表示全景云的录像回放
	}
	
	public int nPlayWnd;// 表示视频播放窗口
	
	public int nChn;// 表示通过LocalSDK播放的通道号
	public int nStreamType;// 表示通过LocalSDK播放码流类型
	public boolean isAudioEnable;
	/**
	 * Stays null for media-cloud playback, because that constructor doesn't set it.
	 */
	public LoginHandle deviceParam;
	
	public int nAccountID;// 表示通过CloudSDK播放的账户ID
	public int nDeviceID;// 表示通过CloudSDK播放的设备ID
	public String strPrivateToken;// 表示通过CloudSDK播放的私有令牌
	public String strServerToken;// 表示通过CloudSDK播放的服务器令牌
	public String strIP;// 表示通过CloudSDK播放的设备IP
	public int nPort;// 表示通过CloudSDK播放的设备端口
	
	/**
	 * Stays null for live play.
	 */
	public RecordFileInfo recFile;
	
	public PlayBehaviorEnum playBehavior;
	
	/**
	 * Live play: the cloud fields stay 0 or null and recFile stays null.
	 */
	public VideoPlayParams(int nPlayWnd, int nChn, int nStreamType, boolean isAudioEnable, LoginHandle deviceParam) {
		this.nPlayWnd = nPlayWnd;
		this.nChn = nChn;
		this.nStreamType = nStreamType;
		this.isAudioEnable = isAudioEnable;
		this.deviceParam = deviceParam;
		playBehavior = PlayBehaviorEnum.PLAY;
	}
	
	/**
	 * Playback of a recorded file through a login handle; nChn and nStreamType stay 0.
	 */
	public VideoPlayParams(int nPlayWnd, LoginHandle deviceParam, RecordFileInfo recFile, boolean isAudioEnable) {
		this.nPlayWnd = nPlayWnd;
		this.deviceParam = deviceParam;
		this.recFile = recFile;
		this.isAudioEnable = isAudioEnable;
		playBehavior = PlayBehaviorEnum.PLAY_BACK;
	}
	
	/**
	 * Media-cloud playback, addressed by account, device, tokens and endpoint; deviceParam stays
	 * null, and nChn and nStreamType stay 0.
	 */
	public VideoPlayParams(int nPlayWnd, int nAccountID, int nDeviceID, String strPrivateToken, String strServerToken,
			String strIP, int nPort, RecordFileInfo recFile, boolean isAudioEnable) {
		this.nPlayWnd = nPlayWnd;
		this.nAccountID = nAccountID;
		this.nDeviceID = nDeviceID;
		this.strPrivateToken = strPrivateToken;
		this.strServerToken = strServerToken;
		this.strIP = strIP;
		this.nPort = nPort;
		this.recFile = recFile;
		this.isAudioEnable = isAudioEnable;
		playBehavior = PlayBehaviorEnum.MEDIA_CLOUD_PLAY_BACK;
	}
	
	/**
	 * Takes the media-cloud fields plus a login handle, and marks the request as panoramic-cloud
	 * playback.
	 */
	public VideoPlayParams(int nPlayWnd, int nAccountID, int nDeviceID, String strPrivateToken, String strServerToken,
			String strIP, int nPort, RecordFileInfo recFile, boolean isAudioEnable, LoginHandle deviceParam) {
		this.nPlayWnd = nPlayWnd;
		this.nAccountID = nAccountID;
		this.nDeviceID = nDeviceID;
		this.strPrivateToken = strPrivateToken;
		this.strServerToken = strServerToken;
		this.strIP = strIP;
		this.nPort = nPort;
		this.recFile = recFile;
		this.isAudioEnable = isAudioEnable;
		this.deviceParam = deviceParam;
		playBehavior = PlayBehaviorEnum.PANO_CLOUD_PLAY_BACK;
	}
	
}
