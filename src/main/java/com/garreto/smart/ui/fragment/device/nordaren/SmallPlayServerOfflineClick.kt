/*
 * Passed to showSuperDialog when the second server check fails; tapping does nothing.
 */
package com.garreto.smart.ui.fragment.device.nordaren

import android.view.View

internal object SmallPlayServerOfflineClick : View.OnClickListener {
    override fun onClick(it: View?) {
    }
}
