/*
 * Closes the popup, then asks for the camera permission through RxPermissions. It opens the scan
 * screen only when the permission is granted and shows a toast otherwise.
 */
package com.ixbedor.ui.activity

import android.Manifest
import android.view.View
import android.widget.PopupWindow

import com.tbruyelle.rxpermissions.RxPermissions
import com.garreto.smart.ui.activity.ScanActivity

class MainActivityOnRightClickClosure2(private val activity:MainActivity, private val popHome: PopupWindow):(View?) -> Unit {
    override fun invoke(it: View?) {
        popHome.dismiss()
        val rxPermissions = RxPermissions(activity)
        // request emits its result asynchronously, and the lambda branches on each emitted grant
        // flag.
        rxPermissions.request(Manifest.permission.CAMERA)
                .subscribe { granted ->
                    if(granted){
                        ScanActivity.skip.scan(activity)
                    }else{
                        activity.showToast("\u8bf7\u5141\u8bb8\u6444\u50cf\u5934\u6743\u9650")
                    }
                }
    }
}
