/*
 * Adds a second callback to the stream-arrival one, which reports a type and value pair.
 */
package com.nordaren.core.sysInterface;

public interface OnGetDetailStreamListener extends OnGetStreamListener {
    public void onGetDetailStream(int type, int value);
}
