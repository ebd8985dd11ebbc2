/*
 * Stateless click listener handed to the delete-failure dialog in
 * DeviceHomeHeaderViewModeDeleteClosure2.
 */
package com.garreto.smart.ui.viewmode.device

import android.view.View

object DeleteErrorDialogListener : View.OnClickListener {
    override fun onClick(it: View) {

    }
}
