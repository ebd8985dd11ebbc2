/*
 * Routes native and SDK events to listeners registered per event id; each event is an EventInfo
 * with an integer id and an untyped payload. Register and unregister methods keep a SparseArray of
 * identity-unique listener lists keyed by id. dispatchEvent and postDebugMessage go through
 * onEventRecieve, which picks the listener interface and a ListenerInvoker for the id and hands
 * both to notifyListeners. notifyListeners walks a snapshot of the list under the object's lock
 * and calls the invoker once per listener. Upgrade invites are also cached by device id until a
 * logout, so late listeners receive them when they register.
 */
package com.nordaren.core.event;

import android.util.SparseArray;

import com.nordaren.log.LogUtil;
import com.nordaren.core.event.XmSysEvent.*;
import com.nordaren.core.log.IXmLogger;
import com.nordaren.core.model.XmInvite;
import com.nordaren.core.model.XmInviteUpgradeAck;
import com.nordaren.core.sysInterface.IXmSysEventDistributor;

import java.util.ArrayList;
import java.util.List;

/**
 * 事件处理类
 */
public class XmSysEventDistributor implements IXmSysEventDistributor {

	/**
	 * Static, so each constructor call replaces the logger for every instance; it stays null until
	 * an instance is built.
	 */
	private static IXmLogger mLogger = null;
	/**
	 * Holds the latest XmInvite per device id; invite events fill it, logout clears it, and it is
	 * replayed to each new invite listener.
	 */
	private SparseArray<XmInvite> mCacheInviteArr = new SparseArray<XmInvite>();

	/**
	 * Ids are compared with EventInfo.eventId in onEventRecieve, and the same id keys the listener
	 * list a register method fills, so both numbers must agree for delivery.
	 */
	public static final int ID_DebugEvent = 1000; // 调试信息
	public static final int ID_NativeCrashEvent = 999; // native崩溃

	private static final int ID_MgrDisconnectEvent = 1001; // 用户别名与服务器断开连接事件
	private static final int ID_CameraOnlineEvent = 1002; //摄像机在线事件
	private static final int ID_CameraOfflineEvent = 1003; // 摄像机掉线事件
	private static final int ID_CameraAlarmEvent = 1004; // 摄像机报警
	private static final int ID_CameraAlarmDownPosEvent = 1005; // 摄像机报警回放下载返回
	private static final int ID_CameraAlarmDownSucEvent = 1006; // 摄像机报警回放下载返回
	private static final int ID_CameraAlarmDownFaiEvent = 1007; // 摄像机报警回放下载返回
	private static final int ID_CameraInviteEvent = 1008; // APP收到升级的邀请
	private static final int ID_CameraInviteingAckEvent = 1009; // 摄像机升级中返回
	private static final int ID_VedioRealPlayDisconnectEvent = 1010; // 实时播放的时候，断开连接
	private static final int ID_VedioPlaybackCompleteEvent = 1011; // 回放结束的回调
	private static final int ID_VedioRealLanSwitchEvent = 1012; // 实时播放的广域网,局域网切换回调
	private static final int ID_CameraRenameEvent = 20013; // 摄像机重名命
	private static final int ID_CameraAddEvent = 20015; // 摄像机增加
	private static final int ID_CameraDeleteEvent = 20014; // 摄像机删除
	private static final int ID_InitedEvent = 20016; // 初始化完成
	public static final int ID_LoginEvent = 20017; // 登录
	public static final int ID_LogoutEvent = 20018; // 注销
	private static final int ID_ModifyedPsWEvent = 20019; // 密码修改
	private static final int ID_AccountRegisteredEvent = 20020; // 注册
	private static final int ID_FFmpegBufferOverflow = 1016;
	private static final int ID_PTZUnionPicInputOver = 1014; // PTZ联动
	private static final int ID_PTZUnionNoNextPoint = 1013; // PTZ联动
	private static final int ID_PTZUnionFinished = 1015; // PTZ联动

	/**
	 * Maps each event id to its listeners; a list holds a listener at most once by identity, is
	 * created on first registration and is kept after it empties.
	 */
	private SparseArray<List<Object>>  mStrongRecievers = new SparseArray<List<Object>>();

	public XmSysEventDistributor(IXmLogger logger) {
		this.mLogger = logger;
	}

	private static void onNativeCrash() {
		if (mLogger != null) {
			mLogger.log("------onNativeCrash-------");
		}
	}

	private static void onNativeDebugMsg(String msg) {
		if (mLogger != null) {
			mLogger.log(msg);
		}
	}

	/**
	 * Entry point for events built outside this class; delivery happens synchronously on the
	 * calling thread, and an id that no branch matches is dropped without notice.
	 */
	public void dispatchEvent(EventInfo tmp) {
		onEventRecieve(tmp);
	}

	/**
	 * Wraps a message and a caller-chosen id in an XmSysDebugEventInfo under ID_DebugEvent, so it
	 * reaches the same OnXmDebugListener list as debug events passed to dispatchEvent.
	 */
	public void postDebugMessage(String msg, int debugId) {
		EventInfo tmp = new EventInfo();
		tmp.eventId = ID_DebugEvent;
		XmSysDebugEventInfo tmpData = new XmSysDebugEventInfo();
		tmpData.debugId = debugId;
		tmpData.msg = msg;
		tmp.eventData = tmpData;
		onEventRecieve(tmp);
	}

	/**
	 * Checks the id against each known event in turn and returns after the first match. Each
	 * branch builds a fresh invoker bound to this event, so the payload cast happens per listener
	 * inside notifyListeners, where a bad cast is caught instead of escaping to the caller.
	 */
	private void onEventRecieve(EventInfo tmp) {
		if (tmp.eventId == ID_DebugEvent) {
			this.notifyListeners(ID_DebugEvent,
					OnXmDebugListener.class, new DebugDispatcher(this, tmp));
			return;
		}

		if (tmp.eventId == ID_MgrDisconnectEvent) { // 用户掉线事件
			this.notifyListeners(ID_MgrDisconnectEvent,
							OnXmMgrDisconnectListener.class, new MgrDisconnectDispatcher(this));

			return;
		}

		// Online and offline events share the OnXmDevOnlineStateChangeListener interface but keep
		// separate lists; registerOnDevOnlineStateListener fills both.
		if (tmp.eventId == ID_CameraOnlineEvent) { // 摄像机上线事件
			this.notifyListeners(ID_CameraOnlineEvent,
					OnXmDevOnlineStateChangeListener.class, new DevOnlineDispatcher(this, tmp));
			return;
		}

		if (tmp.eventId == ID_CameraOfflineEvent) { // 摄像机掉线事件
			this.notifyListeners(ID_CameraOfflineEvent,
					OnXmDevOnlineStateChangeListener.class, new DevOfflineDispatcher(this, tmp));
			return;
		}

		if (tmp.eventId == ID_CameraAlarmEvent) { // 摄像机报警事件
			this.notifyListeners(ID_CameraAlarmEvent,
					OnXmDevAlarmListener.class, new AlarmDispatcher(this, tmp));
			return;
		}

		if (tmp.eventId == ID_CameraAlarmDownPosEvent) { // 摄像机报警下载应答中
			this.notifyListeners(ID_CameraAlarmDownPosEvent,
					OnXmAlarmDownAckListener.class, new AlarmDownPosDispatcher(this, tmp));
			return;
		}
		if (tmp.eventId == ID_CameraAlarmDownSucEvent) { // 摄像机报警下载成功
			// Uses the download-position list rather than ID_CameraAlarmDownSucEvent, because
			// alarm-download listeners are registered there; the failure branch below does the
			// same.
			this.notifyListeners(ID_CameraAlarmDownPosEvent,
					OnXmAlarmDownAckListener.class, new AlarmDownSuccessDispatcher(this));
			return;
		}
		if (tmp.eventId == ID_CameraAlarmDownFaiEvent) { // 摄像机报警下载失败
			this.notifyListeners(ID_CameraAlarmDownPosEvent,
					OnXmAlarmDownAckListener.class, new AlarmDownFailDispatcher(this));
			return;
		}
		if (tmp.eventId == ID_CameraInviteEvent) { // 摄像机邀请升级回复
			// The invite is cached before notifying, so a listener that registers from inside this
			// delivery still receives it through the replay in registerOnInviteListener.
			XmInvite xminvite = (XmInvite) tmp.eventData;
			LogUtil.error("EventDistri", "---info.eventId == ID_CameraInviteEvent-- "+xminvite.getmDeviceId()+" version:"+xminvite.getmSoftwareVersion());
			// append keeps one entry per device id: a later invite for the same device replaces
			// the earlier one, and a key larger than all existing keys goes at the end.
			this.mCacheInviteArr.append(xminvite.getmDeviceId(), xminvite);
			this.notifyListeners(ID_CameraInviteEvent,
					OnXmInviteListener.class, new InviteDispatcher(this, tmp));
			return;
		}
		if (tmp.eventId == ID_CameraInviteingAckEvent) { // 摄像机升级中
			XmInviteUpgradeAck invetup = (XmInviteUpgradeAck) tmp.eventData;
			this.notifyListeners(ID_CameraInviteingAckEvent,
					OnXmInviteUpAckListener.class, new InviteUpAckDispatcher(this, tmp));

			return;
		}

		if (tmp.eventId == ID_VedioRealPlayDisconnectEvent) { // 实时播放断线
			this.notifyListeners(ID_VedioRealPlayDisconnectEvent,
					OnXmPlayDisconnectListener.class, new PlayDisconnectDispatcher(this));

			return;
		}

		if (tmp.eventId == ID_VedioPlaybackCompleteEvent) { // 回放结束
			this.notifyListeners(ID_VedioPlaybackCompleteEvent,
					OnXmPlaybackComplete.class, new PlaybackCompleteDispatcher(this, tmp));

			return;
		}

		if (tmp.eventId == ID_VedioRealLanSwitchEvent) {
			this.notifyListeners(ID_VedioRealLanSwitchEvent,
					OnXmRealplayWanToLan.class, new RealplayWanToLanDispatcher(this));

			return;
		}

		if(tmp.eventId == ID_CameraAddEvent){
			this.notifyListeners(ID_CameraAddEvent,
					OnXmDevAddListener.class, new DevAddDispatcher(this, tmp));

			return;
		}

		if(tmp.eventId == ID_CameraRenameEvent){
			this.notifyListeners(ID_CameraRenameEvent,
					OnXmDevRenameListener.class, new DevRenameDispatcher(this, tmp));

			return;
		}

		if(tmp.eventId == ID_CameraDeleteEvent){
			this.notifyListeners(ID_CameraDeleteEvent,
					OnXmDevDeleteListener.class, new DevDeleteDispatcher(this, tmp));

			return;
		}

		if(tmp.eventId == ID_InitedEvent){
			this.notifyListeners(ID_InitedEvent,
					OnXmInitListener.class, new InitedDispatcher(this));

			return;
		}

		if(tmp.eventId == ID_LoginEvent){
			this.notifyListeners(ID_LoginEvent,
					OnXmLoginListener.class, new LoginDispatcher(this, tmp));

			return;
		}

		if(tmp.eventId == ID_LogoutEvent){
			// Cleared before notifying, so invites from the ended session are not replayed to
			// listeners that register from within a logout callback.
			mCacheInviteArr.clear();
			this.notifyListeners(ID_LogoutEvent,
					OnXmLogoutListener.class, new LogoutDispatcher(this, tmp));

			return;
		}

		if(tmp.eventId == ID_ModifyedPsWEvent){
			this.notifyListeners(ID_ModifyedPsWEvent,
					OnXmPswModifyedListener.class, new PswModifyDispatcher(this, tmp));

			return;
		}

		if(tmp.eventId == ID_AccountRegisteredEvent){
			this.notifyListeners(ID_AccountRegisteredEvent,
					OnXmAccountRegisteredListener.class, new AccountRegisteredDispatcher(this, tmp));
			return;
		}

		if(tmp.eventId == ID_NativeCrashEvent){
			this.notifyListeners(ID_NativeCrashEvent,
					onXmNativeCrashCallback.class, new NativeCrashDispatcher(this));
			return;
		}


		if (tmp.eventId == ID_FFmpegBufferOverflow) {
			this.notifyListeners(ID_FFmpegBufferOverflow,
					OnXmFFmpegDecodeErrListener.class, new FFmpegDecodeErrDispatcher(this, tmp));
			return;
		}
	}

	/**
	 * Copies the list before iterating, because a listener may register or unregister from inside
	 * its callback on this thread, which the reentrant lock allows; the copy keeps indexes stable
	 * and leaves such changes for the next event. Each call is wrapped so that a listener that
	 * throws, including on a failed payload cast, only prints a stack trace and the rest still
	 * run. An id with no list notifies nobody.
	 */
	private synchronized void notifyListeners(int what,
											  Class<?> listener, ListenerInvoker invoker) {
		List<Object> list = mStrongRecievers.get(what);
		if (list != null) {
			list = new ArrayList<Object>(list);
			int len = list.size();
			for (int i = 0; i < len; i++) {
				try {
					invoker.invoke(list.get(i));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Removes every entry identical to handler and returns false only for a null handler; an id
	 * with no list, or a handler that was never registered, still returns true. The list stays in
	 * the map even when it is emptied.
	 */
	private synchronized boolean unregisterStrong(int what,Object handler) {
		if (handler==null) {
			return false;
		}

		List<Object> list = mStrongRecievers.get(what);
		if (list==null) {
			return true;
		}

		for (int i = 0, len = list.size(); i < len; i++) {
			// Stepping i and len back after remove keeps the next element, which has shifted into
			// slot i, from being skipped.
			if (list.get(i) == handler) {
				list.remove(i--);
				len--;
			}
		}

		return true;
	}

	/**
	 * Adds handler to the id's list unless the same instance is already there, creating the list
	 * on first use. It returns false only for null, so a duplicate registration reports true
	 * without adding a second copy that would be notified twice.
	 */
	private synchronized boolean registerStrong(int what,Object handler) {
		if (handler==null) {
			return false;
		}

		List<Object> list = mStrongRecievers.get(what);
		if (list != null) {
			int len = list.size();
			for (int i = 0; i < len; ++i) {
				if (list.get(i) == handler) {
					return true;
				}
			}
			list.add(handler);
		} else {
			list = new ArrayList<Object>();
			list.add(handler);
			mStrongRecievers.put(what, list);
		}

		return true;
	}


	// 注册调试信息回调
	@Override
	public boolean registerOnDebugListener(OnXmDebugListener listener) {
		return registerStrong(ID_DebugEvent, listener);
	}


	@Override
	public boolean unregisterOnDebugListener(OnXmDebugListener listener) {
		return unregisterStrong(ID_DebugEvent, listener);
	}


	@Override
	public boolean registerOnMgrDisconnectListener(
			OnXmMgrDisconnectListener listener) {
		return registerStrong(ID_MgrDisconnectEvent, listener);
	}

	@Override
	public boolean unregisterOnMgrDisconnectListener(
			OnXmMgrDisconnectListener listener) {
		return unregisterStrong(ID_MgrDisconnectEvent, listener);
	}

	@Override
	public boolean registerOnDevOnlineStateListener(
			OnXmDevOnlineStateChangeListener listener) {
		// Registers the listener under both the online and offline ids; registerStrong fails only
		// on null, so a non-null listener lands in both lists, while null stops after the first
		// call.
		return (registerStrong(ID_CameraOnlineEvent, listener) &&
                registerStrong(ID_CameraOfflineEvent, listener));
	}

	@Override
	public boolean unregisterOnDevOnlineStateListener(
			OnXmDevOnlineStateChangeListener listener) {
		// Removal uses the same pairing; unregisterStrong returns true for any non-null listener,
		// so both lists are cleaned.
		return (unregisterStrong(ID_CameraOnlineEvent, listener) &&
                unregisterStrong(ID_CameraOfflineEvent, listener));
	}

	@Override
	public boolean registerOnAlarmListener(OnXmDevAlarmListener listener) {
		return registerStrong(ID_CameraAlarmEvent, listener);
	}

	@Override
	public boolean unregisterOnAlarmListener(OnXmDevAlarmListener listener) {
		return unregisterStrong(ID_CameraAlarmEvent, listener);
	}


	@Override
	public boolean registerOnInviteListener(OnXmInviteListener listener){
		registerStrong(ID_CameraInviteEvent, listener);
		// 将已缓存的升级邀请回调给新注册的监听器
		for (int i = 0; i < mCacheInviteArr.size(); i++) {
			XmInvite invite = mCacheInviteArr.valueAt(i);
			listener.onInvite(invite);
		}
		return true;
	}

	@Override
	public boolean unregisterOnInviteListener(OnXmInviteListener listener){
		return unregisterStrong(ID_CameraInviteEvent, listener);
	}

	@Override
	public boolean registerOnInviteUpAckListener(
			OnXmInviteUpAckListener listener) {
		return registerStrong(ID_CameraInviteingAckEvent, listener);
	}

	@Override
	public boolean unregisterOnInviteUpAckListener(
			OnXmInviteUpAckListener listener) {
		return unregisterStrong(ID_CameraInviteingAckEvent, listener);
	}

	@Override
	public boolean registerOnAlarmDownListener(OnXmAlarmDownAckListener listener) {
		// One registration covers all three download callbacks, since the success and failure
		// events are delivered to this same list.
		return registerStrong(ID_CameraAlarmDownPosEvent, listener);
	}

	@Override
	public boolean unregisterOnAlarmDownListener(OnXmAlarmDownAckListener listener) {
		return unregisterStrong(ID_CameraAlarmDownPosEvent, listener);
	}


	@Override
	public boolean registerOnPlayDisconnectListener(OnXmPlayDisconnectListener listener){
		return registerStrong(ID_VedioRealPlayDisconnectEvent, listener);
	}

	@Override
	public boolean unregisterOnPlayDisconnectListener(OnXmPlayDisconnectListener listener){
		return unregisterStrong(ID_VedioRealPlayDisconnectEvent, listener);
	}

	@Override
	public boolean registerOnPlaybackCompleteListener(OnXmPlaybackComplete listener){
		return registerStrong(ID_VedioPlaybackCompleteEvent, listener);
	}

	@Override
	public boolean unregisterOnPlaybackCompleteListener(OnXmPlaybackComplete listener){
		return unregisterStrong(ID_VedioPlaybackCompleteEvent, listener);
	}

	@Override
	public boolean registerOnRealPlayWanToLanListener(OnXmRealplayWanToLan listener){
		return registerStrong(ID_VedioRealLanSwitchEvent, listener);
	}

	@Override
	public boolean unregisterRealPlayWanToLanListener(OnXmRealplayWanToLan listener){
		return unregisterStrong(ID_VedioRealLanSwitchEvent, listener);
	}

	@Override
	public boolean registerOnDevAddListener(OnXmDevAddListener listener){
		return registerStrong(ID_CameraAddEvent, listener);
	}

	@Override
	public boolean unregisterOnDevAddListener(OnXmDevAddListener listener){
		return unregisterStrong(ID_CameraAddEvent, listener);
	}

	@Override
	public boolean registerOnDevDeleteListener(OnXmDevDeleteListener listener){
		return registerStrong(ID_CameraDeleteEvent, listener);
	}

	@Override
	public boolean unregisterOnDevDeleteListener(OnXmDevDeleteListener listener){
		return unregisterStrong(ID_CameraDeleteEvent, listener);
	}

	@Override
	public boolean registerOnDevRenameListener(OnXmDevRenameListener listener){
		return registerStrong(ID_CameraRenameEvent, listener);
	}

	@Override
	public boolean unregisterOnDevRenameListener(OnXmDevRenameListener listener){
		return unregisterStrong(ID_CameraRenameEvent, listener);
	}

	@Override
	public boolean registerOnInitedListener(OnXmInitListener listener){
		return registerStrong(ID_InitedEvent, listener);
	}

	@Override
	public boolean unregisterOnInitedListener(OnXmInitListener listener){
		return unregisterStrong(ID_InitedEvent,listener);
	}

	@Override
	public boolean registerOnLoginedListener(OnXmLoginListener listener){
		return registerStrong(ID_LoginEvent, listener);
	}

	@Override
	public boolean unregisterOnLoginedListener(OnXmLoginListener listener){
		return unregisterStrong(ID_LoginEvent,listener);
	}

	@Override
	public boolean registerOnLogoutedListener(OnXmLogoutListener listener){
		return registerStrong(ID_LogoutEvent, listener);
	}

	@Override
	public boolean unregisterOnLogoutedListener(OnXmLogoutListener listener){
		return unregisterStrong(ID_LogoutEvent,listener);
	}

	@Override
	public boolean registerOnPswModifyListener(OnXmPswModifyedListener listener){
		return registerStrong(ID_ModifyedPsWEvent, listener);
	}

	@Override
	public boolean unregisterOnPswModifyListener(OnXmPswModifyedListener listener){
		return unregisterStrong(ID_ModifyedPsWEvent,listener);
	}

	@Override
	public boolean registerOnAccountRegisteredListener(OnXmAccountRegisteredListener listener){
		return registerStrong(ID_AccountRegisteredEvent, listener);
	}

	@Override
	public boolean unregisterOnAccountRegisteredListener(OnXmAccountRegisteredListener listener){
		return unregisterStrong(ID_AccountRegisteredEvent,listener);
	}

	@Override
	public boolean registerOnNativeCrashListener(onXmNativeCrashCallback listener){
		return registerStrong(ID_NativeCrashEvent, listener);
	}

	@Override
	public boolean unregisteOnNativeCrashListener(onXmNativeCrashCallback listener){
		return unregisterStrong(ID_NativeCrashEvent,listener);
	}

	@Override
	public boolean registerOnXmFFmpegDecodeErrListener(OnXmFFmpegDecodeErrListener listener){
		return registerStrong(ID_FFmpegBufferOverflow, listener);
	}

	@Override
	public boolean unregisterOnXmFFmpegDecodeErrListener(OnXmFFmpegDecodeErrListener listener){
		return unregisterStrong(ID_FFmpegBufferOverflow,listener);
	}

	/**
	 * Mutable event record: eventId selects the branch in onEventRecieve, and eventData must be
	 * the type that branch's dispatcher casts to, such as XmDevice for a device add or a String
	 * for login and logout.
	 */
	public static class EventInfo {
		public int eventId;
		public Object eventData;
	}


	/**
	 * Binds one event's payload to a listener call; notifyListeners calls invoke once per
	 * registered target and passes it as Object, so each implementation casts to its own
	 * interface.
	 */
	interface ListenerInvoker {
		void invoke(Object target);
	}
}
