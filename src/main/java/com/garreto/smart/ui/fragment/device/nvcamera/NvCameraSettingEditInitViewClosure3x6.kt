/*
 * Maps an emitted camera to an AccountInfo by sending the new user name and password to the camera
 * device. The DeviceCamera argument is ignored, and the camera is read from parent.edit instead.
 */
package com.garreto.smart.ui.fragment.device.nvcamera

import android.widget.EditText
import com.ralnoto.sdk.custom.DeviceInfo
import com.ralnoto.sdk.setting.AccountInfo
import com.ralnoto.sdk.setting.DeviceAccountMessageSetting
import com.garreto.smart.base.entity.DeviceCamera
import com.lorrevio.c2.R
import rx.functions.Func1

class NvCameraSettingEditInitViewClosure3x6(private val parent: NvCameraInitView3): Func1<DeviceCamera?, AccountInfo?> {
    override fun call(t: DeviceCamera?): AccountInfo? {
        val camera: DeviceInfo = parent.edit.deviceCamera!!.nvCamera
        // log in to the camera with the current (old) password
        camera.setStrPassword(parent.edit.view!!.findViewById<EditText>(R.id.et_nv_change_old_pwd).text.toString())
        // The new user name and password are trimmed before sending, but the old password set
        // above is used exactly as typed.
        return DeviceAccountMessageSetting.setAccountMessage(
            camera,
            parent.edit.view!!.findViewById<EditText>(R.id.et_nv_change_user).text.toString().trim(),
            parent.edit.view!!.findViewById<EditText>(R.id.et_nv_change_new_pwd).text.toString().trim(),
            -1
        )
    }
}
