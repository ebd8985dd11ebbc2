package com.ralnoto.sdk.custom;

/**
 * Stand-in for com.ralnoto.sdk.custom.DeviceInfo of the camera's native SDK (not on Maven Central):
 * a camera's address and log-in, as the LAN scan reports it and as the app builds it from a DeviceCamera.
 * nDevID is also a public field: Kotlin reads it as {@code .nDevID}.
 */
public class DeviceInfo {
    public int nDevID;
    private final int nID;
    private final String strName;
    private final String strIP;
    private final int nPort;
    private String strUsername;
    private String strPassword;
    private String strMac;
    private final String strDomain;
    private int nSaveType;

    public DeviceInfo(int nID, int nDevID, String strName, String strIP, int nPort, String strUsername,
                      String strPassword, String strMac, String strDomain, int nSaveType) {
        this.nID = nID;
        this.nDevID = nDevID;
        this.strName = strName;
        this.strIP = strIP;
        this.nPort = nPort;
        this.strUsername = strUsername;
        this.strPassword = strPassword;
        this.strMac = strMac;
        this.strDomain = strDomain;
        this.nSaveType = nSaveType;
    }

    public int getnDevID() {
        return nDevID;
    }

    public int getnPort() {
        return nPort;
    }

    public String getStrIP() {
        return strIP;
    }

    public String getStrMac() {
        return strMac;
    }

    public void setStrMac(String strMac) {
        this.strMac = strMac;
    }

    public String getStrUsername() {
        return strUsername;
    }

    public void setStrUsername(String strUsername) {
        this.strUsername = strUsername;
    }

    public String getStrPassword() {
        return strPassword;
    }

    public void setStrPassword(String strPassword) {
        this.strPassword = strPassword;
    }

    public String getStrDomain() {
        return strDomain;
    }

    public void setnSaveType(int nSaveType) {
        this.nSaveType = nSaveType;
    }
}
