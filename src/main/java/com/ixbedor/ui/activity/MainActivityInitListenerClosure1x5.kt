/*
 * Singleton click listener whose onClick ignores the clicked view and does nothing.
 */
package com.ixbedor.ui.activity

import android.view.View

object MainActivityInitListenerClosure1x5: View.OnClickListener {
    override fun onClick(it: View?) {
    }
}
