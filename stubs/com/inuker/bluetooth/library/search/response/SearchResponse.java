/**
 * Stand-in for com.inuker.bluetooth.library.search.response.SearchResponse (BluetoothKit, not on Maven
 * Central): the course of a search: started, each device found (once), stopped at its end, or canceled.
 */
package com.inuker.bluetooth.library.search.response;

import com.inuker.bluetooth.library.search.SearchResult;

public interface SearchResponse {
    void onSearchStarted();

    void onDeviceFounded(SearchResult device);

    void onSearchStopped();

    void onSearchCanceled();
}
