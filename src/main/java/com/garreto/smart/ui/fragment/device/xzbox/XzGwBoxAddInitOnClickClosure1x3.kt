/*
 * A click listener whose onClick is empty, so clicks have no effect.
 */
package com.garreto.smart.ui.fragment.device.xzbox

import android.view.View

internal object XzGwBoxAddInitOnClickClosure1x3: View.OnClickListener {
    override fun onClick(it: View) {
    }

}
