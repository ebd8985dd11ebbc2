/**
 * Stand-in for com.inuker.bluetooth.library.search.SearchResult (BluetoothKit, not on Maven Central): a
 * device found by a search: the platform's BluetoothDevice, its name (the address when it has none), its
 * address and advertising record (empty for classic devices).
 */
package com.inuker.bluetooth.library.search;

import android.bluetooth.BluetoothDevice;

public class SearchResult {
    private final BluetoothDevice device;
    private final String name;
    private final byte[] scanRecord;

    public SearchResult(BluetoothDevice device, String name, byte[] scanRecord) {
        this.device = device;
        this.name = name;
        this.scanRecord = scanRecord != null ? scanRecord : new byte[0];
    }

    public String getName() {
        return name != null && !name.isEmpty() ? name : device.getAddress();
    }

    public String getAddress() {
        return device.getAddress();
    }

    public byte[] getScanRecord() {
        return scanRecord;
    }

    @Override
    public String toString() {
        return "SearchResult{" + getName() + ", " + getAddress() + "}";
    }
}
