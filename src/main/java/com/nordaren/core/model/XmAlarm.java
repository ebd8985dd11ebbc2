/*
 * Carries one alarm reported by a camera: which camera sent it, its type and code, and the alarm
 * time in milliseconds. It is a plain mutable value with a readable toString.
 */
package com.nordaren.core.model;

/**
 * 设备上报的报警（事件 1004 的数据）
 */
public class XmAlarm {
    /** 图片报警 */
    public static final int PictureAlarm = 3;

    private int mCameraId;
    private int mAlarmType;
    private int mAlarmCode;
    /** 报警时间（毫秒），下载报警图片时用来找到那张图 */
    private long mAlarmTime;

    public XmAlarm() {
    }

    /**
     * Assigns all four fields as given; the no-argument constructor leaves them at 0.
     */
    public XmAlarm(int cameraId, int alarmType, int alarmCode, long alarmTime) {
        mCameraId = cameraId;
        mAlarmType = alarmType;
        mAlarmCode = alarmCode;
        mAlarmTime = alarmTime;
    }

    public int getmCameraId() {
        return mCameraId;
    }

    public void setmCameraId(int cameraId) {
        mCameraId = cameraId;
    }

    public int getmAlarmType() {
        return mAlarmType;
    }

    public void setmAlarmType(int alarmType) {
        mAlarmType = alarmType;
    }

    public int getmAlarmCode() {
        return mAlarmCode;
    }

    public void setmAlarmCode(int alarmCode) {
        mAlarmCode = alarmCode;
    }

    public long getmAlarmTime() {
        return mAlarmTime;
    }

    public void setmAlarmTime(long alarmTime) {
        mAlarmTime = alarmTime;
    }

    @Override
    public String toString() {
        return "XmAlarm[cameraId:" + mCameraId + " type:" + mAlarmType + " code:" + mAlarmCode + " time:" + mAlarmTime + "]";
    }
}
