/*
 * Retry button of the rejected-login dialog; it behaves exactly like cancel and restarts scanning.
 */
package com.garreto.smart.ui.activity

import android.view.View

class ScanActivityMirrorShareRetry(private val owner: ScanActivityMirrorLoginSuccess) : View.OnClickListener {
    override fun onClick(p0: View) {
        owner.activity.startScan()
    }
}
