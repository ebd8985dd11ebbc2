/*
 * Declares the callback interfaces that XmSysEventDistributor delivers to, one per event kind,
 * plus the XmSysDebugEventInfo payload for debug messages. Listeners register through the
 * distributor's register methods and are called by per-event dispatchers. A callback therefore
 * runs on whichever thread calls dispatchEvent or postDebugMessage, and cached invites are also
 * delivered on the registering thread.
 */
package com.nordaren.core.event;

import com.nordaren.core.model.XmAlarm;
import com.nordaren.core.model.XmDevice;
import com.nordaren.core.model.XmInvite;
import com.nordaren.core.model.XmRemotePlayOver;
import com.nordaren.core.model.XmRenameDev;

public class XmSysEvent {

	// user=======================================
	/**
	 * 初始化完成事件监听器
	 */
	public interface OnXmInitListener {
		public void onInited();
	}

	/**
	 * 登陆事件监听器
	 */
	public interface OnXmLoginListener {
		/**
		 *
		 * @param mgrId 用户管理者别名
		 * @param loginname 用户名
		 */
		public void onLogined(String mgrId, String loginname);

	}

	/**
	 * 登出事件监听器
	 */
	public interface OnXmLogoutListener {
		/**
		 *
		 * @param mgrId 用户管理者别名
		 * @param loginname 用户名
		 */
		public void onLogouted(String mgrId, String loginname);

	}

	/**
	 * 密码修改监听器
	 */
	public interface OnXmPswModifyedListener {
		/**
		 * mgrId is the event string after CommonUtils2.removePrefix, as PswModifyDispatcher passes
		 * it.
		 */
		public void onPswModified(String mgrId);
	}

	/**
	 * 账号注册完毕监听器
	 */
	public interface OnXmAccountRegisteredListener {
		public void onAccountRegistered(String loginname);
	}

	//================================================
	// callback
	//===============================================
	/**
	 * 透传回调监听器
	 */
	public interface OnXmDebugListener {
		/**
		 * Called on each registered listener once per postDebugMessage call, and once per
		 * dispatched event with the debug id.
		 */
		public void onRecieve(XmSysDebugEventInfo xmdebugInfo);
	}

	/**
	 * 用户别名与服务器异常断开监听器
	 */
	public interface OnXmMgrDisconnectListener {
		public void onDisConnect();
	}

	/**
	 * 设备在线状态变化监听器
	 */
	public interface OnXmDevOnlineStateChangeListener {
		public void onDevOnlineChange(int cameraId, boolean bFag);

	}

	/**
	 * 设备报警监听器
	 */
	public interface OnXmDevAlarmListener {
		public void onAlarm(XmAlarm alarmInfo);
	}

	/**
	 * 设备有新的升级邀请返回
	 */
	public interface OnXmInviteListener{
		/**
		 * Also called at registration for each invite cached since the last logout, with one
		 * invite kept per device id.
		 */
		public void onInvite( XmInvite inviteInfo);
	}

	/**
	 * 设备报警信息下载的监听器
	 */
	public interface OnXmAlarmDownAckListener {
		/**
		 * All three methods reach listeners registered under the download-position id, because the
		 * success and failure events are routed to that list too.
		 */
		public void onPos(int alarmid);
		public void onSuc();
		public void onFai();
	}

	/**
	 * 设备升级邀请的监听器
	 */
	public static interface OnXmInviteUpAckListener {
		/**
		 * onPos, onFai and onSuc are chosen by the ack's command codes 1000, 1001 and 1002 in
		 * InviteUpAckDispatcher.
		 */
		public void onPos(int cameraId,int downpos);
		public void onSuc(int cameraId);
		public void onFai(int cameraId,int errcode);
	}

	/**
	 * 实时播放过程中因为网络原因，导致断开的监听器
	 */
	public interface OnXmPlayDisconnectListener {
		public void onDisconnect();
	}

	/**
	 * 回放播放结束的监听器
	 */
	public interface OnXmPlaybackComplete {
		public void onPlaybackOver(XmRemotePlayOver xmRemotePlayOver);
	}

	/**
	 * 特殊回调的监听器
	 */
	public interface OnXmRealplayWanToLan{
		public void onChange();
	}

	/**
	 * 设备增加回调的监听器
	 */
	public interface OnXmDevAddListener{
		/**
		 * The device's type has already been set from NetConfigStore before this call.
		 */
		public void onAdd(XmDevice camera);
	}

	/**
	 * 设备重命名回调的监听器
	 */
	public interface OnXmDevRenameListener{
		public void onRename(XmRenameDev camera);
	}

	/**
	 * 设备删除回调的监听器
	 */
	public interface OnXmDevDeleteListener{
		/**
		 * cameraId is unboxed from the event's Integer payload.
		 */
		public void onDelete(int cameraId);
	}

	/**
	 * native 崩溃
	 */
	public interface onXmNativeCrashCallback {
		public void onCrashed(String crash);
	}

	/**
	 * ffmpeg解码的时候，buffer满了，抛出此异常
	 */
	public interface OnXmFFmpegDecodeErrListener{
		/**
		 *
		 * @param mgrId 用户管理者别名
		 * @param cId 摄像机id
		 */
		public void onBufferOverflow(int mgrId, int cId);
	}

	/**
	 * 返回的消息信息
	 */
	public static class XmSysDebugEventInfo
	{
		/**
		 * Copied from postDebugMessage's debugId argument; msg holds its message text.
		 */
		public int debugId;
		public String msg;
	}
}
