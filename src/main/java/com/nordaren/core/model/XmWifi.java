/*
 * Holds a Wi-Fi report: MAC, version and current SSID strings, a local IP as an int, wifiDb, and
 * two reserved ints. Each has a plain getter and setter with no checks.
 */
package com.nordaren.core.model;

/**
 * wifi的辅助类
 */
public class XmWifi {

    private String mac;
    private int localIp;
    private int wifiDb;
    private String version;
    private String currentssid;
    private int reserver1;
    private int reserver2;

    public String getCurrentssid() {
        return currentssid;
    }

    public int getLocalIp() {
        return localIp;
    }

    public String getMac() {
        return mac;
    }

    public int getReserver1() {
        return reserver1;
    }

    public int getReserver2() {
        return reserver2;
    }

    public String getVersion() {
        return version;
    }

    public int getWifiDb() {
        return wifiDb;
    }

    public void setCurrentssid(String currentssid) {
        this.currentssid = currentssid;
    }

    public void setLocalIp(int localIp) {
        this.localIp = localIp;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setReserver1(int reserver1) {
        this.reserver1 = reserver1;
    }

    public void setReserver2(int reserver2) {
        this.reserver2 = reserver2;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setWifiDb(int wifiDb) {
        this.wifiDb = wifiDb;
    }
}
