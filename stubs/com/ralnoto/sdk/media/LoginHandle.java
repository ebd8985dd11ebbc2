package com.ralnoto.sdk.media;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for com.ralnoto.sdk.media.LoginHandle of the camera's native SDK (not on Maven Central):
 * the result of a log-in (nResult: a ResultCode value, 256 = success) and the session it opens with the camera.
 * nResult is also a public field: Kotlin reads it as {@code .nResult}. Parcelable: the app passes it in a Bundle.
 */
public class LoginHandle implements Parcelable {
    public int nResult;
    private final int nDeviceID;
    private final boolean bPTZ;
    private final boolean bReversePRI;

    public LoginHandle(int nResult, int nDeviceID, boolean bPTZ, boolean bReversePRI) {
        this.nResult = nResult;
        this.nDeviceID = nDeviceID;
        this.bPTZ = bPTZ;
        this.bReversePRI = bReversePRI;
    }

    public int getnResult() {
        return nResult;
    }

    public int getnDeviceID() {
        return nDeviceID;
    }

    /** Whether the camera can pan and tilt. */
    public boolean isbPTZ() {
        return bPTZ;
    }

    /** Whether the camera can flip its image itself (SetCamImageOrientation). */
    public boolean isbReversePRI() {
        return bReversePRI;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(nResult);
        dest.writeInt(nDeviceID);
        dest.writeInt(bPTZ ? 1 : 0);
        dest.writeInt(bReversePRI ? 1 : 0);
    }

    public static final Creator<LoginHandle> CREATOR = new Creator<LoginHandle>() {
        @Override
        public LoginHandle createFromParcel(Parcel in) {
            return new LoginHandle(in.readInt(), in.readInt(), in.readInt() == 1, in.readInt() == 1);
        }

        @Override
        public LoginHandle[] newArray(int size) {
            return new LoginHandle[size];
        }
    };
}
