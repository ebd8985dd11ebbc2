/*
 * Click handler that asks for the camera permission through RxPermissions on the fragment's
 * activity and passes the grant result to CameraPermissionResult.
 */
package com.garreto.smart.ui.fragment.home

import android.app.Activity
import android.view.View
import com.tbruyelle.rxpermissions.RxPermissions

class NewMainHomeFragmentInitViewClosure8(val fragment: NewMainHomeFragment) : (View?) -> Unit{
    override fun invoke(p1: View?) {
        val permissions = RxPermissions((fragment.baseActivity!! as Activity))
        permissions.request(android.Manifest.permission.CAMERA)
                .subscribe( CameraPermissionResult(this) )
    }
}
