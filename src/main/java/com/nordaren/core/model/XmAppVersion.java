/*
 * Pairs a version string with the url it can be fetched from; both are plain mutable fields with
 * no checks.
 */
package com.nordaren.core.model;

/**
 * 应用的最新版本信息
 */
public class XmAppVersion {
    private String version;
    private String url;

    public XmAppVersion() {
    }

    public XmAppVersion(String version, String url) {
        this.version = version;
        this.url = url;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
