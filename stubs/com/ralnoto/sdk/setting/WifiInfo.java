package com.ralnoto.sdk.setting;

/**
 * Stand-in for com.ralnoto.sdk.setting.WifiInfo of the camera's native SDK (not on Maven Central):
 * a Wi-Fi network the camera sees, with its signal level (0..100).
 */
public class WifiInfo {
    private final String ssid;
    private final double signalLevel;

    public WifiInfo(String ssid, double signalLevel) {
        this.ssid = ssid;
        this.signalLevel = signalLevel;
    }

    public String getSsid() {
        return ssid;
    }

    public double getSignalLevel() {
        return signalLevel;
    }
}
