/*
 * Turns the four outcomes of a link query for one device into calls on the owner's bind hooks.
 * Success calls bindBySelf, cancel calls bindByOther and finish calls unbind, each with the same
 * uuid for both arguments. Error only logs its code.
 */
package com.nordaren.core.sys;

import com.xm.logger_lib.LogAction;
import com.xm.logger_lib.LogArg;
import com.xm.logger_lib.XmLogger;
import com.nordaren.core.model.XmErrInfo;

class BindStateCallback implements LinkController.LinkEventListener {

	final BinderManagerBase owner;
	final String uuid;

	BindStateCallback(BinderManagerBase owner, String uuid) {
		this.owner = owner;
		this.uuid = uuid;
	}


	@Override
	public void onSuccess() {
		owner.logger.log("@startBind　onBindBySelf  uuid：{}-----", uuid);
		owner.bindBySelf(uuid, uuid);
	}

	@Override
	public void onError(XmErrInfo errInfo) {
		// No hook is called here, so an error changes nothing on the owner and leaves only the log
		// entry.
		owner.logger.log("@startBind　xmGetBindState errcode:{} uuid：{}-----",
				errInfo.errCode, uuid);
	}

	@Override
	public void onCancel() {
		owner.bindByOther(uuid, uuid);
		owner.logger.log("@startBind　onBindByOther  uuid：{}-----", uuid);
		XmLogger.logProcessing(LogAction.AddDev, new LogArg("otherbind", uuid));
	}

	@Override
	public void onFinish() {
		owner.logger.log("@onUnBind  uuid：{}-----", uuid);
		owner.unbind(uuid, uuid);
		XmLogger.logProcessing(LogAction.AddDev, new LogArg("canbind", uuid));
	}

}
