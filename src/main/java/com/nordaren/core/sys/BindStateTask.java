/*
 * Queries one device's native bind state on a worker thread and reports it to a LinkEventListener.
 * A null state sends the last error, 0 calls onFinish, 1 calls onSuccess and 2 calls onCancel. It
 * then clears owner.bindStateTask.
 */
package com.nordaren.core.sys;

import com.nordaren.util.AppLog;

class BindStateTask implements Runnable{

    final LanSearchManager owner;
    final String uuid;
    final LinkController.LinkEventListener callback;

    BindStateTask(LanSearchManager owner, String uuid, LinkController.LinkEventListener callback) {
        this.owner = owner;
        this.uuid = uuid;
        this.callback = callback;
    }

    @Override
    public void run() {
        AppLog.log("xmGetBindState thread");
        Integer state = owner.api.native_xmGetDevBindState(uuid);
        owner.logger.log("@xmGetBindState　native_xmGetDevBindStatestate：{}-----", state);
        if (null == state) {
            callback.onError(owner.system.xmGetErrInfo());
        } else if (state == 0) {
            callback.onFinish();
        } else if (state == 1) {
            callback.onSuccess();
        } else if (state == 2) {
            callback.onCancel();
        }
        owner.bindStateTask = null;
    }
}
