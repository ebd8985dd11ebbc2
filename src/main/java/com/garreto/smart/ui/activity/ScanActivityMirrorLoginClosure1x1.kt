/*
 * Click listener whose only action is restarting the scan on ScanActivity.
 */
package com.garreto.smart.ui.activity

import android.view.View

internal class ScanActivityMirrorLoginClosure1x1(private val activity: ScanActivity): View.OnClickListener {
    override fun onClick(v: View?) {
        activity.startScan()
    }
}
