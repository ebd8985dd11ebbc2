/*
 * Registers an account through the native call with the prefixed username, password, extra info
 * and a fixed last argument of 1. A false result sends the system's error info to onErr. A true
 * result logs and then calls onSuc.
 */
package com.nordaren.core.sys;

import com.nordaren.util.AppLog;
import com.nordaren.core.config.AppConfig;
import com.nordaren.core.util.CommonUtils2;
import com.nordaren.core.sysInterface.OnXmSimpleListener;

class RegisterAccountTask implements Runnable {
	final AccountManagerImpl manager;
	final String username;
	final String password;
	final String extraInfo;
	final OnXmSimpleListener listener;

	RegisterAccountTask(AccountManagerImpl manager, String username, String password, String extraInfo,
			OnXmSimpleListener listener) {
		this.manager = manager;
		this.username = username;
		this.password = password;
		this.extraInfo = extraInfo;
		this.listener = listener;
	}


	@Override
	public void run() {
		AppLog.log("xmRegisterAccount thread");
		if (!manager.api.native_xmRegisterAccount(CommonUtils2.addPrefix(username), password, extraInfo, 1)) {
			listener.onErr(manager.system.xmGetErrInfo());
		} else {
			manager.logger.log("xmRegisterAccount typeid: " + AppConfig.identifierCode
					+ " username: " + CommonUtils2.addPrefix(username));
			listener.onSuc();
		}
		// Runs on both paths after the listener, so the manager's registerTask stays set while the
		// callbacks run.
		manager.registerTask = null;
	}
}
