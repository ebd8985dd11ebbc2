/*
 * Converts a country code to a server code off the caller's thread. It refreshes netConfigManager
 * with the context and country code, reads the resulting server code and passes it to the
 * listener, or reports an error when that code is empty.
 */
package com.nordaren.core.sys;

import android.content.Context;
import android.text.TextUtils;

import com.nordaren.util.AppLog;
import com.nordaren.core.model.XmErrInfo;
import com.nordaren.core.sysInterface.OnXmListener;

class CountryCodeTask implements Runnable {
    final Context context;
    final String countryCode;
    final OnXmListener listener;
    final XmSystem system;

    CountryCodeTask(XmSystem system, Context context, String countryCode, final OnXmListener listener) {
        this.system = system;
        this.context = context;
        this.countryCode = countryCode;
        this.listener = listener;
    }

    @Override
    public void run() {
        AppLog.trace("xmParseCountryCodeToServerCode thread");
        this.system.netConfigManager.updateContext(this.context, this.countryCode);

        String serverCode = this.system.netConfigManager.getServerCode();
        this.system.logger.log("@xmParseCountryCodeToServerCode,countrycode:{} parse servercode:{}----", countryCode, serverCode);
        // TextUtils.isEmpty treats both null and an empty string as failure, which is reported
        // with a default XmErrInfo.
        if (TextUtils.isEmpty(serverCode))
            listener.onErr(new XmErrInfo());
        else
            listener.onSuc(serverCode);
    }
}
