/*
 * Click listener with an empty handler, shared as one object instance.
 */
package com.garreto.smart.ui.fragment.device.nordaren

import android.view.View

object NordaRenAddInitOnClickClosure1x1 : View.OnClickListener {
    override fun onClick(it: View?) {
    }
}
