/*
 * Forwards a click to the optional wrapped listener, then dismisses tri's commonDialog if one
 * exists.
 */
package com.garreto.smart.ui.viewmode.device

import android.view.View

class DeviceHomeViewModeDeviceShowTriInitDialogClosure(
    private val tri: DeviceHomeViewMode.DeviceShowTri,
    private val onClick: View.OnClickListener?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        onClick?.onClick(v)
        tri.commonDialog?.dismiss()
    }
}
