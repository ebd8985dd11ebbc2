/*
 * Click listener passed as the menu's dismiss action, which does nothing.
 */
package com.garreto.smart.ui.viewmode.device

import android.view.View

object DeviceMenuDismissClick : View.OnClickListener{
    override fun onClick(it: View?) {

    }

}
