/*
 * Click listener for the failed account-change dialog; its click does nothing.
 */
package com.garreto.smart.ui.fragment.device.nvcamera

import android.view.View

object NvCameraInitView3NoResultClick : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
