/*
 * Click listener for the dialog shown when modCam errors; does nothing.
 */
package com.garreto.smart.ui.fragment.device.nvcamera

import android.view.View

object NvCameraInitView3TimeoutClick : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
