/*
 * Asks the native layer whether an account exists, using the username with a prefix added. A null
 * answer sends the system's error info to onErr, and otherwise onSuc gets true or false. It then
 * logs the identifier code and the prefixed name and clears the manager's accountCheckTask.
 */
package com.nordaren.core.sys;

import com.nordaren.util.AppLog;
import com.nordaren.core.config.AppConfig;
import com.nordaren.core.util.CommonUtils2;
import com.nordaren.core.sysInterface.OnXmListener;

class CheckAccountTask implements Runnable {
	final AccountManagerImpl manager;
	final String username;
	final OnXmListener callback;

	CheckAccountTask(AccountManagerImpl manager, String username, OnXmListener callback) {
		this.manager = manager;
		this.username = username;
		this.callback = callback;
	}

	@Override
	public void run() {
		AppLog.log("xmCheckAccountExist thread");
		Boolean result = manager.api.native_xmCheckAccountExist(CommonUtils2.addPrefix(username));
		if (result == null) {
			callback.onErr(manager.system.xmGetErrInfo());
		} else {
			if (result) {
				callback.onSuc(true);
			} else {
				callback.onSuc(false);
			}
		}

		manager.logger.log("xmCheckAccountExist typeid: " + AppConfig.identifierCode
				+ " username: " + CommonUtils2.addPrefix(username));
		// This is cleared only after the callback, so the manager's slot stays set for the whole
		// run.
		manager.accountCheckTask = null;
	}
}
