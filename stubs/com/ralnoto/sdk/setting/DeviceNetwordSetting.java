package com.ralnoto.sdk.setting;

import com.ralnoto.sdk.custom.DeviceInfo;
import com.ralnoto.sdk.defines.ResultCode;
import com.ralnoto.sdk.sim.SimCamera;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for com.ralnoto.sdk.setting.DeviceNetwordSetting of the camera's native SDK (not on Maven Central):
 * reads the simulated camera's network settings and the Wi-Fi networks it sees, and moves it to a Wi-Fi
 * (station mode, 1002) or to its own access point (any other mode, which takes it off the network).
 */
public final class DeviceNetwordSetting {
    private DeviceNetwordSetting() {
    }

    public static NetwordInfo getNetword(DeviceInfo info) {
        SimCamera cam = SimCamera.get();
        NetwordInfo r = new NetwordInfo();
        synchronized (cam) {
            r.nResult = cam.check(info);
            if (r.nResult != ResultCode.RESULT_CODE_SUCCESS) return r;
            r.bWifiSet = cam.stationMode;
            r.strWifiName = cam.wifiSsid;
            r.strWifiPassword = cam.wifiPassword;
            r.strApName = cam.apName;
            r.strApPassword = cam.apPassword;
        }
        return r;
    }

    /** The Wi-Fi networks the camera sees; empty if the log-in fails. */
    public static List<WifiInfo> getNetwordWifiList(DeviceInfo info, boolean bRefresh) {
        SimCamera cam = SimCamera.get();
        if (cam.check(info) != ResultCode.RESULT_CODE_SUCCESS) return new ArrayList<>();
        return cam.visibleWifi();
    }

    /** Answers the settings as read before the camera switches (it is off the network after a switch to AP). */
    public static NetwordInfo setNetword(DeviceInfo info, int nMode, String strSsid, String strPassword) {
        SimCamera cam = SimCamera.get();
        synchronized (cam) {
            NetwordInfo r = getNetword(info);
            if (r.nResult != ResultCode.RESULT_CODE_SUCCESS) return r;
            if (nMode == SimCamera.STATION_MODE) {
                if (strSsid == null || strSsid.isEmpty()) {
                    r.nResult = ResultCode.RESULE_CODE_FAIL_PARAM_ERR;
                    return r;
                }
                cam.joinWifi(strSsid, strPassword);
                r.bWifiSet = true;
                r.strWifiName = cam.wifiSsid;
                r.strWifiPassword = cam.wifiPassword;
            } else {
                cam.apMode();
                r.bWifiSet = false;
            }
            return r;
        }
    }
}
