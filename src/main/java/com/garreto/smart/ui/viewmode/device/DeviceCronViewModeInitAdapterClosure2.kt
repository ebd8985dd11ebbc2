/*
 * A single shared click listener whose onClick does nothing.
 */
package com.garreto.smart.ui.viewmode.device

import android.view.View

internal object DeviceCronViewModeInitAdapterClosure2 : View.OnClickListener {
    override fun onClick(it: View?) {
    }
}
