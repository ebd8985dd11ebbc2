package com.ralnoto.sdk.media;

import com.ralnoto.sdk.custom.DeviceInfo;
import com.ralnoto.sdk.sim.SimCamera;

/**
 * Stand-in for com.ralnoto.sdk.media.LoginHelperEX of the camera's native SDK (not on Maven Central):
 * logs in to the simulated camera (SimCamera) with the DeviceInfo's device id, user name and password.
 */
public final class LoginHelperEX {
    private LoginHelperEX() {
    }

    /** Never null: nResult is 256, or -263 (unknown id), -257 (camera off the network), -260 (user), -261 (password). */
    public static LoginHandle getDeviceParamEX(DeviceInfo info, int nLoginFor) {
        return SimCamera.get().login(info);
    }

    /** Sets the daily period (hours) of the camera with that name. */
    public static void setPeroidTime(String deviceName, int nStartHour, int nEndHour) {
        SimCamera.get().setPeriod(deviceName, nStartHour, nEndHour);
    }
}
