/*
 * Click listener with an empty onClick; any click it receives is ignored.
 */
package com.garreto.smart.ui.fragment.device.nvcamera

import android.view.View

internal object NvCameraSettingEditHandlerHandleMessageClosure1x3 : View.OnClickListener
{
    override fun onClick(it:View)
    {
    }
}
