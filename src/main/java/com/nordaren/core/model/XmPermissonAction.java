package com.nordaren.core.model;

/**
 *产品操作权限
 * */
public enum XmPermissonAction {
/** 摄像机设备配置相关的权限*/
	Device_setActions,
	/** 摄像机设备控制相关的权限*/
	Device_ctrlActions,
	/** 设置音量开关相关的权限*/
	Set_VolumeSwitch,
	/** 亮度等级设置开关相关的权限*/
	Set_BreathLightState,
	/** 设置音量大小相关的权限*/
	Set_VolumeValue,
	/** Setting language相关的权限*/
	Set_LanguageType,
	/** Setting timezone相关的权限*/
	Set_TimezoneType,
	/** Setting installState相关的权限*/
	Set_InstallState,
	/** ModifyDeviceName相关的权限*/
	Set_ModifyDeviceName,
	/** set brightness相关的权限*/
	Set_Brightness,
	/** set alarm sound state相关的权限*/
	Set_AlarmConfig,

	/**
	 * Inserting or moving constants shifts the ordinal of every later entry, Ctrl_Upgrade onward
	 * from here.
	 */
	Set_Encryption,
	/** Upgrade相关的权限*/
	Ctrl_Upgrade,
	/** 开始对讲相关的权限*/
	Ctrl_Talk,
	/** 切换分辨率相关的权限*/
	Ctrl_SwitchStream,
	/** 移动侦测回放相关的权限*/
	Ctrl_Playback,
	/** Search video file相关的权限*/
	Ctrl_SearchRemoteFile,
	/** DeleteDevice相关的权限*/
	Ctrl_DeleteDevice,
	/** Share device相关的权限*/
	Ctrl_Share,
	/** 添加设备相关的权限*/
	Account_AddDev,
	/** Modify password相关的权限*/
	Account_ModifyPsw,
	/** 全景图模式操作相关的权限*/
	Ctrl_360Union,
	/** 开始Reboot相关的权限*/
	Ctrl_Reboot,
	/** 位置校正相关的权限*/
	Ctrl_calibrate,

}
