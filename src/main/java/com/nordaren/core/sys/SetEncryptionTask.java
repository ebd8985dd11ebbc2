/*
 * Sends new encryption settings to the device together with the secret and a login password value.
 * On success it stores the settings in the all-config cache before calling onSuc; on failure it
 * reports the native last error.
 */
package com.nordaren.core.sys;

import com.nordaren.core.model.XmAccount;
import com.nordaren.core.model.XmEncryption;
import com.nordaren.core.sysInterface.OnXmSimpleListener;

class SetEncryptionTask implements Runnable {
    final OnXmSimpleListener listener;
    final XmEncryption encryption;
    final XmAccount account;
    final String secret;
    final String fallbackKey;
    final InfoManagerImpl controller;

    SetEncryptionTask(InfoManagerImpl controller, String fallbackKey, XmEncryption encryption, XmAccount account, String secret, OnXmSimpleListener listener) {
        this.controller = controller;
        this.fallbackKey = fallbackKey;
        this.encryption = encryption;
        this.account = account;
        this.secret = secret;
        this.listener = listener;
    }

    @Override
    public void run() {
        String enLogPwd = fallbackKey;
        // At level 1 the password value is the account username cut to at most six characters, so
        // "abcdefgh" gives "abcdef" and "abc" stays "abc"; at any other level fallbackKey is sent
        // unchanged.
        if (encryption.getLevel() == 1) {
            String username = account.getmUsername();
            enLogPwd = username.length() <= 6 ? username : username.substring(0, 6);
        }
        if (!controller.api.native_xmSetEncryption(controller.handle, encryption, secret, enLogPwd)) {
            listener.onErr(controller.system.xmGetErrInfo());
        } else {
            controller.allConfigInfo.setEncryption(encryption);
            listener.onSuc();
        }
    }
}
