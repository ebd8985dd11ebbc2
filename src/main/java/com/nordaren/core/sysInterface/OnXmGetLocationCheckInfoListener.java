/*
 * Two-way callback reporting whether a location check found a change or no change.
 */
package com.nordaren.core.sysInterface;

public interface OnXmGetLocationCheckInfoListener {
    public void onChange();

    public void onUnChanged();
}
