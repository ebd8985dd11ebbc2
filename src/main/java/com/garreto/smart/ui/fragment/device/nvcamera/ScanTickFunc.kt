/*
 * Maps each timer tick to the shared success flag and starts a ScanLanRunnable thread when no scan
 * is running.
 */
package com.garreto.smart.ui.fragment.device.nvcamera

import java.util.concurrent.atomic.AtomicReference
import rx.functions.Func1

internal class ScanTickFunc(val handler: NvCameraAddInitOnClickClosure2, val isSuc: AtomicReference<Boolean?>) : Func1<Long, Boolean> {
    override fun call(s: Long): Boolean {
        if (!handler.fragment.isSearching) {
            Thread(ScanLanRunnable(this)).start()
        }
        // Comparing with true makes a null flag count as no success.
        return isSuc.get() == true
    }


}
