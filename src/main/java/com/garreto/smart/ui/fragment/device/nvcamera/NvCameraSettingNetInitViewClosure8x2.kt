/*
 * An Action1 that handles the save outcome. On success it stores the station password keyed by
 * SSID and shows a success toast; otherwise it shows a failure toast.
 */
package com.garreto.smart.ui.fragment.device.nvcamera

import kotlinx.android.synthetic.main.fragment_nvcamera_setting_net.*

import rx.functions.Action1

internal class NvCameraSettingNetInitViewClosure8x2(private val closure: NvCameraSettingNetInitViewClosure8) : Action1<Boolean> {
    override fun call(it: Boolean) {
        if (it) {
            closure.fragment.setting?.apply {
                // An SSID of "Home" is stored under the key "wifi_save_pwd:Home". Nothing is saved
                // if setting is null.
                saveString("wifi_save_pwd:" + closure.fragment.et_station_sid.text.toString(), closure.fragment.et_station_pwd.text.toString())
            }
            closure.fragment.showToast("设置成功")
        } else {
            closure.fragment.showToast("设置失败")
        }
        // The fragment closes whether the save succeeded or failed.
        closure.fragment.close()
    }
}
