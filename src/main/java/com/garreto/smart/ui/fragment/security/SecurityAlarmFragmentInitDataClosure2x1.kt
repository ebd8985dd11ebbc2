package com.garreto.smart.ui.fragment.security

import android.view.View

/** Click listener with no behavior. */
internal object SecurityAlarmFragmentInitDataClosure2x1 : View.OnClickListener {
    /**
     * Does nothing, so a click on the view it is set on has no effect.
     */
    override fun onClick(v: View?) {
    }
}
