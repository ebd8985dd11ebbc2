package com.garreto.smart.ui.viewmode.device

import android.view.View

/** Click listener that does nothing. */
internal object DeviceEditViewModeSaveDeviceEditClosure5x1 : View.OnClickListener {
    /**
     * Shared singleton, so setting it on many views allocates nothing.
     */
    override fun onClick(view: View?) {
    }
}
