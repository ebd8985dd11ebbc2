/*
 * Runs one LAN device scan on its own thread. While it runs, the fragment's isSearching is true,
 * so ScanTickFunc starts no other scan.
 */
package com.garreto.smart.ui.fragment.device.nvcamera

import com.ralnoto.sdk.tools.DeviceScanner
import com.garreto.smart.base.utils.Logger
import rx.Observable
import rx.android.schedulers.AndroidSchedulers

internal class ScanLanRunnable(val tick: ScanTickFunc) : Runnable {
    override fun run() {
        tick.handler.fragment.isSearching = true
        val list = DeviceScanner.getDeviceListFromLan(6)
        if (list.isNotEmpty()) {
            // The flag is set before the hand-off, so the next tick returns true and
            // AddTimerAction stops the timer.
            tick.isSuc.set(true)
            Logger.i("getDeviceListFromLansuc")
            Observable.just("")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AddDeviceAction(this,list))
        }
        // This is cleared whether or not a device was found, so the next tick can start a new
        // scan.
        tick.handler.fragment.isSearching = false
    }


}
