/*
 * A click listener whose onClick does nothing, so clicks have no effect.
 */
package com.garreto.smart.ui.fragment.system

import android.view.View

object SystemGwAuthorizationFragmentInitDataClosure3 : View.OnClickListener {
    override fun onClick(v: View) {

    }
}
