package com.garreto.smart.ui.viewmode.device

import android.view.View

/** Click listener that does nothing. */
internal object DeviceEditViewModeSaveDeviceEditClosure3x1 : View.OnClickListener {
    /**
     * The view argument may be null and is ignored; clicks change nothing.
     */
    override fun onClick(view: View?) {
    }
}
