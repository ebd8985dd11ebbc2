/*
 * A click listener whose onClick does nothing, shared as a single object.
 */
package com.garreto.smart.ui.viewmode.device

import android.view.View

object DeviceHomeViewModeDeviceShowTriEditLockSceneTriClosure2 : View.OnClickListener {
    override fun onClick(it: View?) {}
}
