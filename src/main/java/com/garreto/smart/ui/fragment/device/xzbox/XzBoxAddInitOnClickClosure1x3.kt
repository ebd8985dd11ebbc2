package com.garreto.smart.ui.fragment.device.xzbox

import android.view.View

/**
 * A second shared click listener with an empty handler.
 */
object XzBoxAddInitOnClickClosure1x3 : View.OnClickListener {
    override fun onClick(v: View) {}
}
