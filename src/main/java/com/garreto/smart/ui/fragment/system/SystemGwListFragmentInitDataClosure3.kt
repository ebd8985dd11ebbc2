/*
 * A click listener whose handler does nothing when clicked.
 */
package com.garreto.smart.ui.fragment.system

import android.view.View

object SystemGwListFragmentInitDataClosure3 : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
