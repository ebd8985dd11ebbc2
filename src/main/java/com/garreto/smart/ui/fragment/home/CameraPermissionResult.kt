/*
 * Receives the camera permission result. On grant it opens the scan screen; otherwise it shows a
 * toast asking for the permission.
 */
package com.garreto.smart.ui.fragment.home

import android.content.Context
import com.garreto.smart.ui.activity.ScanActivity
import rx.functions.Action1

class CameraPermissionResult(val parent: NewMainHomeFragmentInitViewClosure8) : Action1<Boolean> {
    override fun call(t: Boolean?) {
        if (t!!) {
            ScanActivity.skip.scan(parent.fragment.baseActivity!! as Context)
        } else {
            parent.fragment.showToast("请允许摄像头权限")
        }
    }

}
