/*
 * A click listener that takes no action when clicked.
 */
package com.garreto.smart.ui.fragment.system

import android.view.View

object SystemGwSetAuthFragmentOnRightClickClosure2x1 : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
