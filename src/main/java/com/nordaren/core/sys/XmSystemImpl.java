/*
 * Implements CapabilityChecker by turning each check into an action on the link controller: one
 * starts binding with the stored account and password, two switch broadcast on and off, and one
 * stops the link. Every check returns true whatever the controller does, and isEnabled does
 * nothing else.
 */
package com.nordaren.core.sys;

import android.content.Context;

import com.nordaren.core.log.IXmLogger;
import com.nordaren.core.sysInterface.IXmSystem;

public class XmSystemImpl implements CapabilityChecker {
    private String account;
    private String password;
    ResultListener manager;
    private Context appContext;
    private LinkController provider;
    private  IXmSystem system;
    IXmLogger logger;
    XmSystemImpl(String account, String password, ResultListener manager, Context context, LinkController provider, IXmSystem system,IXmLogger logger) {
        this.account = account;
        this.password = password;
        this.manager = manager;
        // Storing the application context keeps this object from holding on to a shorter-lived
        // context passed in; a null context throws here.
        this.appContext = context.getApplicationContext();
        this.provider = provider;
        this.system = system;
        this.logger = logger;
    }

    @Override
    public boolean isReady() {
        // The UuidSearchListener gets this instance, so its callbacks can reach the manager and
        // logger fields.
        provider.startBindByKey(account,password,new UuidSearchListener(this));

        return true;
    }

    @Override
    public boolean isConnected() {
        // Broadcast is switched on here and switched off again by isOpen, so the two calls must be
        // paired by callers.
        provider.setBroadcastEnabled(true);


        return true;
    }

    @Override
    public boolean isOpen() {
        provider.setBroadcastEnabled(false);
        return true;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean isSupported() {
        provider.stopLink();
        return true;
    }
}
