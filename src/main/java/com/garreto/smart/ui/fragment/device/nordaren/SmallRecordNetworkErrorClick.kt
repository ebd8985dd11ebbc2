/*
 * Passed to showSuperDialog when audio finds no network; tapping does nothing.
 */
package com.garreto.smart.ui.fragment.device.nordaren

import android.view.View

internal object SmallRecordNetworkErrorClick : View.OnClickListener {
    override fun onClick(it: View?) {
    }
}
