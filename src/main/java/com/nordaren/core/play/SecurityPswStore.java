/*
 * Process-wide static maps from camera id to password, one for default and one for custom
 * passwords. They are shared by the playback and live-view start tasks and their security
 * listeners, and a missing id makes the getters return null.
 */
package com.nordaren.core.play;

import android.util.SparseArray;

public class SecurityPswStore {
    //defaultPsws key:deviceid value:psw
    static SparseArray<String> defaultPsws = new SparseArray<>();
    //customePsws key:deviceid value:psw
    static SparseArray<String> customPsws = new SparseArray<>();

    public static String getDefaultPsw(int cameraId){
        return defaultPsws.get(cameraId);
    }

    public static void clearPsws() {
        defaultPsws.clear();
        customPsws.clear();
    }

    public static void putDefaultPsw(int cameraId, String psw) {
        defaultPsws.put(cameraId, psw);
    }

    public static String getCustomPsw(int cameraId){
        return customPsws.get(cameraId);
    }

    public static void putCustomPsw(int cameraId, String psw) {
        customPsws.put(cameraId, psw);
    }


}
