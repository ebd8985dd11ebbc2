/**
 * Stand-in for com.inuker.bluetooth.library.connect.response.BleReadResponse (BluetoothKit, not on Maven
 * Central): the answer of a characteristic read: Constants.REQUEST_SUCCESS with the value, or
 * Constants.REQUEST_FAILED with null.
 */
package com.inuker.bluetooth.library.connect.response;

public interface BleReadResponse {
    void onResponse(int code, byte[] data);
}
