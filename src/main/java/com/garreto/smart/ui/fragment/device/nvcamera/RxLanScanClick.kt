package com.garreto.smart.ui.fragment.device.nvcamera

import android.view.View
import com.ralnoto.sdk.defines.Defines
import com.ralnoto.sdk.tools.DeviceScanner
import rx.Observable
import rx.schedulers.Schedulers

/**
 * Scans the LAN on the io scheduler and takes the first camera found, with the default login.
 */
internal class RxLanScanClick(private val home: NvCameraHome) : (View?) -> Unit {
    override fun invoke(it: View?) {
        // The empty string is only a trigger; observeOn moves the blocking scan off the calling
        // thread.
        Observable.just("")
            .observeOn(Schedulers.io())
            .subscribe {
                val list = DeviceScanner.getDeviceListFromLan()
                // An empty result leaves home.info unchanged; otherwise only the first device
                // found is kept.
                if (list.isNotEmpty()) {
                    home.info = list[0]
                    home.info?.strUsername = "admin"
                    home.info?.strPassword = "a1234567"
                    home.info?.setnSaveType(Defines.SERVER_SAVE_TYPE_ADD)
                }
            }
    }
}
