/*
 * A Func1 that sends the STATION SSID and password typed in the fragment to the camera through
 * setNetword with mode value 1002. It maps the device result to true only for code 256, and its
 * input string is ignored.
 */
package com.garreto.smart.ui.fragment.device.nvcamera

import com.ralnoto.sdk.setting.DeviceNetwordSetting
import com.garreto.smart.base.utils.Logger

import kotlinx.android.synthetic.main.fragment_nvcamera_setting_net.*

import rx.functions.Func1

internal class NvCameraSettingNetInitViewClosure8x1(private val closure: NvCameraSettingNetInitViewClosure8) : Func1<String, Boolean> {
    override fun call(it: String?): Boolean {
        // Requires the fragment's deviceCamera to be set, or the !! throws.
        val nvCamera = closure.fragment.deviceCamera!!.nvCamera
        val networkInfo = DeviceNetwordSetting.setNetword(nvCamera,
            1002,
            closure.fragment.et_station_sid.text.toString(),
            closure.fragment.et_station_pwd.text.toString())
        Logger.i("aaaaaaaaaaaaaaaaa:${networkInfo.getnResult()}")
        // 256 is the device's success result code
        return networkInfo.getnResult() == 256
    }
}
