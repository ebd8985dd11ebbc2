/*
 * Empty-bodied click listener; a click triggers no action at all.
 */
package com.garreto.smart.ui.fragment.device.nvcamera

import android.view.View

internal object NvCameraSettingEditHandlerHandleMessageClosure1x4 : View.OnClickListener
{
    override fun onClick(it:View)
    {
    }
}
