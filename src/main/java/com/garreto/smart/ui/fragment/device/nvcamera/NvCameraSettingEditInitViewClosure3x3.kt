/*
 * Singleton View.OnClickListener whose onClick ignores the view and does nothing.
 */
package com.garreto.smart.ui.fragment.device.nvcamera

import android.view.View

object NvCameraSettingEditInitViewClosure3x3 : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
