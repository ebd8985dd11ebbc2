package com.ralnoto.sdk.setting;

import com.ralnoto.sdk.custom.DeviceInfo;
import com.ralnoto.sdk.defines.ResultCode;
import com.ralnoto.sdk.sim.SimCamera;

/**
 * Stand-in for com.ralnoto.sdk.setting.DeviceAccountMessageSetting of the camera's native SDK (not on Maven
 * Central): logs in with the DeviceInfo's (old) account and gives the simulated camera a new user name and password.
 */
public final class DeviceAccountMessageSetting {
    private DeviceAccountMessageSetting() {
    }

    public static AccountInfo setAccountMessage(DeviceInfo info, String strUsername, String strPassword, int nUserID) {
        SimCamera cam = SimCamera.get();
        AccountInfo r = new AccountInfo();
        synchronized (cam) {
            r.nResult = cam.check(info);
            if (r.nResult != ResultCode.RESULT_CODE_SUCCESS) return r;
            if (strUsername == null || strUsername.isEmpty() || strPassword == null) {
                r.nResult = ResultCode.RESULE_CODE_FAIL_PARAM_ERR;
                return r;
            }
            cam.username = strUsername;
            cam.password = strPassword;
        }
        return r;
    }
}
