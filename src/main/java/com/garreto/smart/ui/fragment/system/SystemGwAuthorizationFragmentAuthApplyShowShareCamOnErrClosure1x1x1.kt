/*
 * Click listener whose onClick does nothing, so any view given it ignores taps.
 */
package com.garreto.smart.ui.fragment.system

import android.view.View

//错误
internal object SystemGwAuthorizationFragmentAuthApplyShowShareCamOnErrClosure1x1x1 : View.OnClickListener {
    override fun onClick(view: View) {

    }
}
