/**
 * Stand-in for com.inuker.bluetooth.library.Constants (BluetoothKit, not on Maven Central): the connection
 * states given to BleConnectStatusListener and the result codes of requests.
 */
package com.inuker.bluetooth.library;

public class Constants {
    public static final int STATUS_CONNECTED = 0x10;
    public static final int STATUS_DISCONNECTED = 0x20;

    public static final int REQUEST_SUCCESS = 0;
    public static final int REQUEST_FAILED = -1;
}
