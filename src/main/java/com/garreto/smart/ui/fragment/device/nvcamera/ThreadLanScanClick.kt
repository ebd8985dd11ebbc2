package com.garreto.smart.ui.fragment.device.nvcamera

import android.view.View
import com.ralnoto.sdk.defines.Defines
import com.ralnoto.sdk.tools.DeviceScanner

/**
 * Scans the LAN on a new thread and takes the first camera found, with the default login.
 */
internal class ThreadLanScanClick(private val home: NvCameraHome) : (View?) -> Unit {
    override fun invoke(it: View?) {

        // Each click starts another thread, so scans can overlap and the last one to finish sets
        // home.info.
        Thread(Runnable {
            val list = DeviceScanner.getDeviceListFromLan(6)
            // An empty result keeps the previous home.info.
            if (list.isNotEmpty()) {
                home.info = list[0]
                home.info?.strUsername = "admin"
                home.info?.strPassword = "a1234567"
                home.info?.setnSaveType(Defines.SERVER_SAVE_TYPE_ADD)
            }
        }).start()
    }
}
