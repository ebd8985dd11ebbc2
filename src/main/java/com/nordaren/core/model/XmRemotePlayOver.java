/*
 * Holds eight int values for a remote play-over message: camera, client, custom and device ids, an
 * id, an option and two values. Each accessor reads or writes one field directly, with no checks
 * or derived state, and a new instance has all eight at zero.
 */
package com.nordaren.core.model;

public class XmRemotePlayOver {
    private int mCameraId;
    private int mClientId;
    private int mCustomId;
    private int mDeviceId;
    private int mId;
    private int mOption;
    private int mValue1;
    private int mValue2;

    public int getmCameraId() {
        return mCameraId;
    }

    public int getmClientId() {
        return mClientId;
    }

    public int getmCustomId() {
        return mCustomId;
    }

    public int getmDeviceId() {
        return mDeviceId;
    }

    public int getmId() {
        return mId;
    }

    public int getmOption() {
        return mOption;
    }

    public int getmValue1() {
        return mValue1;
    }

    public int getmValue2() {
        return mValue2;
    }

    /**
     * Setters store the argument as given, so any range rule for these ids has to be kept by the
     * caller.
     */
    public void setmCameraId(int mCameraId) {
        this.mCameraId = mCameraId;
    }

    public void setmClientId(int mClientId) {
        this.mClientId = mClientId;
    }

    public void setmCustomId(int mCustomId) {
        this.mCustomId = mCustomId;
    }

    public void setmDeviceId(int mDeviceId) {
        this.mDeviceId = mDeviceId;
    }

    public void setmId(int mId) {
        this.mId = mId;
    }

    public void setmOption(int mOption) {
        this.mOption = mOption;
    }

    public void setmValue1(int mValue1) {
        this.mValue1 = mValue1;
    }

    public void setmValue2(int mValue2) {
        this.mValue2 = mValue2;
    }
}
