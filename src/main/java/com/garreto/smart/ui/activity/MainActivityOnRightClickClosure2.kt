/*
 * Closes the home popup, then requests camera permission through RxPermissions; when it is
 * granted, it opens the scanner via ScanActivity.skip.scan, and otherwise it shows a toast asking
 * for camera access.
 */
package com.garreto.smart.ui.activity

import android.Manifest
import android.view.View
import android.widget.PopupWindow

import com.tbruyelle.rxpermissions.RxPermissions

class MainActivityOnRightClickClosure2(private val activity: MainActivity, val popHome: PopupWindow) : (View?) -> Unit{
    override fun invoke(it: View?) {
        popHome.dismiss()
        val rxPermissions = RxPermissions(activity)
        // The subscriber receives a single granted flag for the camera permission.
        rxPermissions.request(Manifest.permission.CAMERA).subscribe { granted ->
            if (granted) {
                ScanActivity.skip.scan(activity)
            } else {
                activity.showToast("请允许摄像头权限")
            }
        }
    }
}
