/*
 * Click listener that does nothing when a view is clicked.
 */
package com.garreto.smart.ui.fragment.device.nordaren

import android.view.View

/**点击无操作*/
object NordaRenShareMgtUpdateClosure : View.OnClickListener {
    override fun onClick(p0: View?) {
    }

}
