/*
 * Passed to showSuperDialog for the camera-offline case; tapping does nothing.
 */
package com.garreto.smart.ui.fragment.device.nordaren

import android.view.View

internal object SmallCameraOfflineClick : View.OnClickListener {
    override fun onClick(it: View?) {
    }
}
