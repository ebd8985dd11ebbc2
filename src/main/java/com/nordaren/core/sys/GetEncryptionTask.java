/*
 * Reads encryption settings from the device through the native API. A non-null result is cached in
 * the controller's all-config info and then passed to the listener, while a null result reports
 * the native layer's last error instead.
 */
package com.nordaren.core.sys;

import com.nordaren.core.model.XmEncryption;
import com.nordaren.core.sysInterface.OnXmListener;

class GetEncryptionTask implements Runnable {
    final OnXmListener listener;
    final InfoManagerImpl controller;

    GetEncryptionTask(InfoManagerImpl controller, OnXmListener listener) {
        this.controller = controller;
        this.listener = listener;
    }

    @Override
    public void run() {
        XmEncryption encryption = controller.api.native_ipc_getEncryption(controller.handle);
        if (encryption == null) {
            listener.onErr(controller.system.xmGetErrInfo());
        } else {
            controller.allConfigInfo.setEncryption(encryption);
            listener.onSuc(encryption);
        }
    }
}
