/*
 * When the recording format changes, asks the view model to stop recording, and
 * NordaRenPlayRecordResultListener handles the result. Nothing happens if the view model is null.
 */
package com.garreto.smart.ui.fragment.device.nordaren

import com.nordaren.core.sysInterface.OnXmListener
import com.nordaren.core.sysInterface.OnXmRecordEventListener

internal class NordaRenPlayOnXmRecordEventListenerClosure(val owner:NordaRenPlay):OnXmRecordEventListener {

    override fun onRecordFormatChange() {
        val nordaRenViewMode = owner.nordaRenViewMode
        nordaRenViewMode?.xmDeviceStopRecord(NordaRenPlayRecordResultListener(this) as OnXmListener<String?>)
    }
}
