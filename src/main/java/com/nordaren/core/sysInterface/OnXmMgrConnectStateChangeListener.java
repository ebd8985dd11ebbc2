/*
 * Registered through IXmSystem, this callback receives the management server connection state as a
 * boolean.
 */
package com.nordaren.core.sysInterface;

public interface OnXmMgrConnectStateChangeListener {

    void onChange(boolean isMgrConnected);
}
