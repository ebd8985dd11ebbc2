/**
 * Stand-in for com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener (BluetoothKit, not on
 * Maven Central): told when the device with the registered address connects or disconnects
 * (Constants.STATUS_CONNECTED / STATUS_DISCONNECTED).
 */
package com.inuker.bluetooth.library.connect.listener;

public abstract class BleConnectStatusListener {
    public abstract void onConnectStatusChanged(String mac, int status);
}
