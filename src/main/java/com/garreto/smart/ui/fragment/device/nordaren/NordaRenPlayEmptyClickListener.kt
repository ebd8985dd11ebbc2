/*
 * A click listener that does nothing, for dialogs that need no follow-up action.
 */
package com.garreto.smart.ui.fragment.device.nordaren

import android.view.View

/**
 * 点击确认后的回调
 */
internal object NordaRenPlayEmptyClickListener :View.OnClickListener{
    override fun onClick(it: View) {
    }
}
