/**
 * Stand-in for com.zbar.ScanCallback (the callback of a ZBar camera-preview library, not on Maven Central):
 * CameraPreview calls onScanResult with the text of the code it decoded.
 */
package com.zbar;

public abstract class ScanCallback {
    public abstract void onScanResult(String content);
}
