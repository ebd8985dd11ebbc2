/*
 * Shared click listener whose onClick is empty, so clicks do nothing.
 */
package com.garreto.smart.ui.fragment.device.control.lock

import android.view.View

object DeviceControlLockSetPwdInitViewOnDeviceListenerClosure1x1 : View.OnClickListener {
    override fun onClick(it: View?) {
    }
}
