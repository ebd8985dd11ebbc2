package com.ralnoto.sdk.setting;

import com.ralnoto.sdk.custom.DeviceInfo;
import com.ralnoto.sdk.defines.ResultCode;
import com.ralnoto.sdk.sim.SimCamera;

/**
 * Stand-in for com.ralnoto.sdk.setting.DeviceDateTimeSetting of the camera's native SDK (not on Maven Central):
 * reads and sets the simulated camera's clock and time zone.
 */
public final class DeviceDateTimeSetting {
    private DeviceDateTimeSetting() {
    }

    public static DateTimeInfo getDateTime(DeviceInfo info) {
        SimCamera cam = SimCamera.get();
        DateTimeInfo r = new DateTimeInfo();
        synchronized (cam) {
            r.nResult = cam.check(info);
            if (r.nResult != ResultCode.RESULT_CODE_SUCCESS) return r;
            r.strTime = cam.clockText();
            r.nTimeType = cam.timeType;
            r.timeZoneEnable = cam.timeZoneEnable;
            r.nTimeZoneIndex = cam.timeZoneIndex;
        }
        return r;
    }

    /** strTime "yyyy-MM-dd HH:mm:ss", nTimeZoneIndex -12..12; answers the settings read back. */
    public static DateTimeInfo setDateTime(DeviceInfo info, String strTime, int nTimeType, boolean timeZoneEnable,
                                           int nTimeZoneIndex) {
        SimCamera cam = SimCamera.get();
        synchronized (cam) {
            int code = cam.check(info);
            if (code == ResultCode.RESULT_CODE_SUCCESS && (nTimeZoneIndex < -12 || nTimeZoneIndex > 12 || !cam.setClock(strTime))) {
                code = ResultCode.RESULE_CODE_FAIL_PARAM_ERR;
            }
            if (code != ResultCode.RESULT_CODE_SUCCESS) {
                DateTimeInfo r = new DateTimeInfo();
                r.nResult = code;
                return r;
            }
            cam.timeType = nTimeType;
            cam.timeZoneEnable = timeZoneEnable;
            cam.timeZoneIndex = nTimeZoneIndex;
        }
        return getDateTime(info);
    }
}
