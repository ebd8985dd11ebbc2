/**
 * Stand-in for com.inuker.bluetooth.library.search.SearchRequest (BluetoothKit, not on Maven Central): a
 * search for classic Bluetooth devices lasting the given milliseconds, made with SearchRequest.Builder.
 */
package com.inuker.bluetooth.library.search;

public class SearchRequest {
    private final int classicDuration;

    private SearchRequest(int classicDuration) {
        this.classicDuration = classicDuration;
    }

    public int getClassicDuration() {
        return classicDuration;
    }

    public static class Builder {
        private int classicDuration;

        public Builder searchBluetoothClassicDevice(int duration) {
            classicDuration = duration;
            return this;
        }

        public SearchRequest build() {
            return new SearchRequest(classicDuration);
        }
    }
}
