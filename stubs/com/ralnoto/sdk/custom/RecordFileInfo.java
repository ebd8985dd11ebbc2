package com.ralnoto.sdk.custom;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for com.ralnoto.sdk.custom.RecordFileInfo of the camera's native SDK (not on Maven Central):
 * one recording on the camera's SD card (name, Defines.FILE_TYPE_*, start "yyyy-MM-dd HH:mm:ss",
 * length in seconds, size in KB). Parcelable: the app passes lists of them in an Intent.
 */
public class RecordFileInfo implements Parcelable {
    private final String strFileName;
    private final int nFileType;
    private final String strStartTime;
    private final int nFileTimeLen;
    private final int nFileSize;

    public RecordFileInfo(String strFileName, int nFileType, String strStartTime, int nFileTimeLen, int nFileSize) {
        this.strFileName = strFileName;
        this.nFileType = nFileType;
        this.strStartTime = strStartTime;
        this.nFileTimeLen = nFileTimeLen;
        this.nFileSize = nFileSize;
    }

    public String getStrFileName() {
        return strFileName;
    }

    public int getnFileType() {
        return nFileType;
    }

    public String getStrStartTime() {
        return strStartTime;
    }

    public int getnFileTimeLen() {
        return nFileTimeLen;
    }

    public int getnFileSize() {
        return nFileSize;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(strFileName);
        dest.writeInt(nFileType);
        dest.writeString(strStartTime);
        dest.writeInt(nFileTimeLen);
        dest.writeInt(nFileSize);
    }

    public static final Creator<RecordFileInfo> CREATOR = new Creator<RecordFileInfo>() {
        @Override
        public RecordFileInfo createFromParcel(Parcel in) {
            return new RecordFileInfo(in.readString(), in.readInt(), in.readString(), in.readInt(), in.readInt());
        }

        @Override
        public RecordFileInfo[] newArray(int size) {
            return new RecordFileInfo[size];
        }
    };
}
