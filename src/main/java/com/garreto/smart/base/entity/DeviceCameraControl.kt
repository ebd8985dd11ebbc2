/*
 * Pairs a camera record with the support-library Fragment that plays it. Both are nullable and set
 * independently.
 */
package com.garreto.smart.base.entity

import android.support.v4.app.Fragment

class DeviceCameraControl {
    var playFragment: Fragment? = null
    var deviceCamera: DeviceCamera? = null
    override fun toString(): String {
        return "DeviceCameraControl(deviceCamera=$deviceCamera, playFragment=$playFragment)"
    }
}
