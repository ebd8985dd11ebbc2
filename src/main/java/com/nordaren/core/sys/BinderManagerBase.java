/*
 * Keeps at most one current work object and a code for its kind. Each begin method stops the old
 * work when the kind changes, builds the new work with the shared link controller, system and
 * logger, and then calls its isReady. The exit, pause and continue methods pass through to that
 * work. When a work reports a device through onSuc, a link query is started, and BindStateCallback
 * maps its outcome onto the abstract bind hooks that subclasses implement.
 */
package com.nordaren.core.sys;

import android.content.Context;

import com.nordaren.core.model.XmLinkType;
import com.nordaren.core.sysInterface.IXmBinderManager;

public abstract class BinderManagerBase extends SysBase implements ResultListener, IXmBinderManager {
	/**
	 * Set by each begin call and never reset to null here, so the exit, pause and continue calls
	 * still reach the last work after exitAllWork.
	 */
	private CapabilityChecker currentWork;
	/**
	 * Kind code: 1 for AP, 2 for SSID link, 3 for LAN, 4 for beginBoYunWork and 5 for config only.
	 * It is 0 until the first begin call.
	 */
	private int workState = 0;

	LinkController bindManager;

	public BinderManagerBase(LinkController mBindManager) {
		this.bindManager = mBindManager;
	}


	@Override
	public void beginApWork(Context context, String ssid, String pswd) {

		// Moving from another kind, for example from 2 to 1, first runs both exit steps on the old
		// work. Repeating the same kind skips them.
		if (workState != 1) {
			exitAllWork();
		}

		workState = 1;
		currentWork = new ApWork(ssid, pswd, this, context, bindManager, system, logger);
		currentWork.isReady();

	}


	@Override
	public void beginWork(Context context, String ssid, String pswd) {
		// Uses MixLink as the type, so this sets the kind code to 2.
		beginWork(context, ssid, pswd, XmLinkType.MixLink);
	}

	@Override
	public void beginBoYunWork(Context context, String ssid, String pswd) {

		if (workState != 4) {
			exitAllWork();
		}

		workState = 4;
		currentWork = new XmSystemImpl(ssid, pswd, this, context, bindManager, system, logger);
		currentWork.isReady();

	}

	@Override
	public void beginJustConfigWifi(Context context, String pat, String ssid) {
		if (workState != 5) {
			exitAllWork();
		}

		workState = 5;
		currentWork = new SsidLinkTask(pat, ssid, XmLinkType.MixLink, this, context, bindManager, system, logger);
		((SsidLinkTask) currentWork).setSkipSearch(true);
		currentWork.isReady();
	}


	@Override
	public void beginLanWork(Context context, String ssid, String pswd) {

		if (workState != 3) {
			exitAllWork();
		}


		workState = 3;
		currentWork = new LanBindTask(ssid, pswd, this, context, bindManager, system, logger);
		currentWork.isReady();
	}

	@Override
	public void beginWork(Context context, String ssid, String pswd, XmLinkType type) {
		if (workState != 2) {
			exitAllWork();
		}

		workState = 2;
		currentWork = new SsidLinkTask(ssid, pswd, type, this, context, bindManager, system, logger);

		currentWork.isReady();

	}


	@Override
	public void exitAllWork() {
		if (currentWork != null) {
			currentWork.isEnabled();
			currentWork.isSupported();
		}
	}

	@Override
	public void exitSearchWork() {
		if (currentWork != null) {
			currentWork.isSupported();
		}
	}

	@Override
	public void exitSendWork() {
		if (currentWork != null) {
			currentWork.isEnabled();
		}
	}


	@Override
	public void continueWork() {
		if (currentWork != null) {
			currentWork.isOpen();
		}
	}

	@Override
	public void onSuc(String uuid) {
		// The callback keeps this object and the uuid, so the query outcome comes back here as
		// bindBySelf, bindByOther or unbind.
		bindManager.startWithCallback(uuid, new BindStateCallback(this, uuid));
	}

	/**
	 * Called from BindStateCallback with the uuid as both deviceId and serialnum. The boolean it
	 * returns is ignored there.
	 */
	protected abstract boolean bindBySelf(String deviceId, String serialnum);

	protected abstract boolean bindByOther(String deviceId, String serialnum);

	protected abstract boolean unbind(String deviceId, String serialnum);

	@Override
	public void pauseWork() {
		if (currentWork != null) {
			currentWork.isConnected();
		}
	}

}
