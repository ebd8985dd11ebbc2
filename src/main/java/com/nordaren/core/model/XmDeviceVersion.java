/*
 * Pairs the firmware version a device runs now with the version it could upgrade to. Both are
 * plain strings; nothing here compares them.
 */
package com.nordaren.core.model;

/**
 * 设备固件的当前版本和可升级版本
 */
public class XmDeviceVersion {
    private String currentVersion;
    private String newVersion;

    public XmDeviceVersion() {
    }

    public XmDeviceVersion(String currentVersion, String newVersion) {
        this.currentVersion = currentVersion;
        this.newVersion = newVersion;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public void setNewVersion(String newVersion) {
        this.newVersion = newVersion;
    }
}
