/*
 * Click listener with an empty body, so clicks on its view are accepted and do nothing.
 */
package com.garreto.smart.ui.fragment.device.nvcamera

import android.view.View

object NvCameraPlayShowLoadingClosure1x1 : View.OnClickListener {
    override fun onClick(view: View?) {

    }
}
