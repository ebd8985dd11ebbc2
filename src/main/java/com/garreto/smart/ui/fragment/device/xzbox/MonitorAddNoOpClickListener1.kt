/*
 * Click listener that does nothing, for dialog buttons that need no action.
 */
package com.garreto.smart.ui.fragment.device.xzbox

import android.view.View

object MonitorAddNoOpClickListener1 : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
