/*
 * Cancel button of the camera share failure dialog; it restarts scanning.
 */
package com.garreto.smart.ui.activity

import android.view.View

class ScanActivityShareCamCancel(private val owner: ScanActivityShareCamCallback) : View.OnClickListener {
    override fun onClick(p0: View) {
        owner.activity.startScan()
    }
}
