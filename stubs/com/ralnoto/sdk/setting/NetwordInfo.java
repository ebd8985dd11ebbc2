package com.ralnoto.sdk.setting;

/**
 * Stand-in for com.ralnoto.sdk.setting.NetwordInfo of the camera's native SDK (not on Maven Central):
 * the camera's network settings as read: station mode (bWifiSet) on a Wi-Fi, or its own access point.
 */
public class NetwordInfo {
    int nResult;
    boolean bWifiSet;
    String strWifiName = "";
    String strWifiPassword = "";
    String strApName = "";
    String strApPassword = "";

    public int getnResult() {
        return nResult;
    }

    public boolean isbWifiSet() {
        return bWifiSet;
    }

    public String getStrWifiName() {
        return strWifiName;
    }

    public String getStrWifiPassword() {
        return strWifiPassword;
    }

    public String getStrApName() {
        return strApName;
    }

    public String getStrApPassword() {
        return strApPassword;
    }
}
