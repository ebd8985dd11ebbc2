/*
 * A click listener singleton whose onClick ignores its view and does nothing.
 */
package com.garreto.smart.ui.fragment.device.control.lock

import android.view.View

internal object DeviceControlLockSeniorInitViewOnDeviceListenerClosure1x6 : View.OnClickListener {
    override fun onClick(it: View?) {
    }
}
