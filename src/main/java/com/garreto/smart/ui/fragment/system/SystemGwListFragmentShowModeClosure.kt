/*
 * A click listener with an empty handler that ignores clicks.
 */
package com.garreto.smart.ui.fragment.system

import android.view.View

object SystemGwListFragmentShowModeClosure : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
