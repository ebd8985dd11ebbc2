package com.ralnoto.sdk.tools;

import com.ralnoto.sdk.custom.DeviceInfo;
import com.ralnoto.sdk.sim.SimCamera;

import java.util.ArrayList;

/**
 * Stand-in for com.ralnoto.sdk.tools.DeviceScanner of the camera's native SDK (not on Maven Central; a LAN
 * broadcast in the original): finds the simulated camera when it is on the network.
 */
public final class DeviceScanner {
    private DeviceScanner() {
    }

    public static ArrayList<DeviceInfo> getDeviceListFromLan() {
        return getDeviceListFromLan(3);
    }

    /** The cameras that answer (each with the default user "admin" and no password); never null. */
    public static ArrayList<DeviceInfo> getDeviceListFromLan(int nTimeoutSeconds) {
        ArrayList<DeviceInfo> list = new ArrayList<>();
        DeviceInfo answer = SimCamera.get().lanAnswer();
        if (answer != null) list.add(answer);
        return list;
    }
}
