package com.garreto.smart.ui.fragment.device.xzbox

import android.view.View

/**
 * A shared, stateless click listener whose handler does nothing.
 */
object XzBoxAddInitOnClickClosure1x1 : View.OnClickListener {
    override fun onClick(v: View) {}
}
