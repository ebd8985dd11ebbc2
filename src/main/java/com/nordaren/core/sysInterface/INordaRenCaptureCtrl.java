package com.nordaren.core.sysInterface;

/**
 * Extended by the file, realplay and playback controls, so a change here affects all three.
 */
public interface INordaRenCaptureCtrl {
    /**
     * 抓拍
     *
     * @param ssid
     * @param pathNameForCapture
     * @param callback
     * @return
     */
    boolean xmCapture(String ssid, String pathNameForCapture, OnXmListener<String> callback);
}
