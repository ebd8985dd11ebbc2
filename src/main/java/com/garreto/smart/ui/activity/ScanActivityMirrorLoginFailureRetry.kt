/*
 * Retry button of the mirror-login failure dialog; like cancel, it simply restarts scanning.
 */
package com.garreto.smart.ui.activity

import android.view.View

class ScanActivityMirrorLoginFailureRetry(private val owner: ScanActivityMirrorLoginFailure) : View.OnClickListener {
    override fun onClick(p0: View) {
        owner.activity.startScan()
    }
}
