/*
 * Creates one BluetoothClient, bound to the application instance, the first time it is asked for,
 * and returns that same object to every later caller.
 */
package com.garreto.smart.base.utils;

import com.inuker.bluetooth.library.BluetoothClient;
import com.garreto.smart.app.BaseApplication;

/**
 * 蓝牙 工具类
 */

public class BluetoothUtils {

    private static BluetoothClient mClient = null;

    /**
     * 获取 BluetoothClient 单例
     */
    public static BluetoothClient getClient() {
        // The second check inside the lock stops a thread that waited on the lock from creating a
        // second client.
        if (mClient == null) {
            synchronized (BluetoothUtils.class) {
                if (mClient == null) {
                    mClient = new BluetoothClient(BaseApplication.getInstance());
                }
            }
        }

        return mClient;
    }
}
