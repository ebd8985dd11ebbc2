/*
 * Click listener object whose onClick performs no work whatsoever.
 */
package com.garreto.smart.ui.fragment.device.nvcamera

import android.view.View

internal object NvCameraSettingEditHandlerHandleMessageClosure1x5 : View.OnClickListener
{
    override fun onClick(it:View)
    {
    }
}
