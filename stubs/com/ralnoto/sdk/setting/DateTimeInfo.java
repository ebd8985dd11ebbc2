package com.ralnoto.sdk.setting;

/**
 * Stand-in for com.ralnoto.sdk.setting.DateTimeInfo of the camera's native SDK (not on Maven Central):
 * the camera's clock ("yyyy-MM-dd HH:mm:ss") and time zone (-12..12) as read (nResult 256 = success).
 */
public class DateTimeInfo {
    int nResult;
    String strTime = "";
    int nTimeType;
    boolean timeZoneEnable;
    int nTimeZoneIndex;

    public int getnResult() {
        return nResult;
    }

    public String getStrTime() {
        return strTime;
    }

    public void setStrTime(String strTime) {
        this.strTime = strTime;
    }

    public int getnTimeType() {
        return nTimeType;
    }

    public boolean isTimeZoneEnable() {
        return timeZoneEnable;
    }

    public int getnTimeZoneIndex() {
        return nTimeZoneIndex;
    }
}
