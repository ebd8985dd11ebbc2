/*
 * A click listener whose onClick ignores the click entirely.
 */
package com.garreto.smart.ui.fragment.device.nvcamera

import android.view.View

internal object NoOpClickListener1 : View.OnClickListener
{
    override fun onClick(it:View)
    {
    }
}
