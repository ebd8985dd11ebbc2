package com.ralnoto.sdk.setting;

import com.ralnoto.sdk.custom.DeviceInfo;
import com.ralnoto.sdk.defines.ResultCode;
import com.ralnoto.sdk.sim.SimCamera;

/**
 * Stand-in for com.ralnoto.sdk.setting.DeviceSDCardFormatSetting of the camera's native SDK (not on Maven
 * Central): formats the simulated camera's SD card, which deletes its recordings.
 */
public final class DeviceSDCardFormatSetting {
    private DeviceSDCardFormatSetting() {
    }

    /** ResultCode.NV_RESULT_SUCCEED (1001), or NV_RESULT_FAILED (2001) if the log-in fails or there is no card. */
    public static int setSDCardFormat(DeviceInfo info) {
        SimCamera cam = SimCamera.get();
        synchronized (cam) {
            if (cam.check(info) != ResultCode.RESULT_CODE_SUCCESS || !cam.formatSdCard()) return ResultCode.NV_RESULT_FAILED;
        }
        return ResultCode.NV_RESULT_SUCCEED;
    }
}
