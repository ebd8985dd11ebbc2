/**
 * Stand-in for com.inuker.bluetooth.library.beacon.Beacon (BluetoothKit, not on Maven Central): an
 * advertising record split into its items (length, type, data), shown by toString.
 */
package com.inuker.bluetooth.library.beacon;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Beacon {
    private final byte[] bytes;
    private final List<byte[]> items = new ArrayList<byte[]>();

    public Beacon(byte[] scanRecord) {
        bytes = scanRecord != null ? scanRecord : new byte[0];
        int i = 0;
        while (i < bytes.length) {
            int length = bytes[i] & 0xff;
            if (length == 0 || i + 1 + length > bytes.length) {
                break;
            }
            items.add(Arrays.copyOfRange(bytes, i + 1, i + 1 + length));
            i += 1 + length;
        }
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("Beacon{");
        text.append(hex(bytes, 0));
        for (byte[] item : items) {
            text.append(", @len=").append(item.length).append(" type=0x")
                    .append(String.format("%02X", item[0] & 0xff)).append(" data=").append(hex(item, 1));
        }
        return text.append('}').toString();
    }

    private static String hex(byte[] data, int from) {
        StringBuilder text = new StringBuilder();
        for (int i = from; i < data.length; i++) {
            text.append(String.format("%02X", data[i] & 0xff));
        }
        return text.toString();
    }
}
