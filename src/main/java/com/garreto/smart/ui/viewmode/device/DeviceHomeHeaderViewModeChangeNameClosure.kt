package com.garreto.smart.ui.viewmode.device

import android.view.View
import android.widget.EditText
import com.garreto.smart.base.entity.DeviceCamera
import com.garreto.smart.ui.viewmode.nordaren.XmMonitorViewMode

class DeviceHomeHeaderViewModeChangeNameClosure(private val mode: DeviceHomeHeaderViewMode, private val editText: EditText, private val deviceCamera: DeviceCamera) : View.OnClickListener {
    override fun onClick(it: View) {
        val name = editText.text.toString().trim()
        if (name != "") {
            val deviceUUID = deviceCamera.dev_mac
            val resolution = deviceCamera.dev_id.toInt()
            XmMonitorViewMode.getInstance(mode.baseFragment!!.baseActivity!!).xmModifyDeviceName(resolution, name, deviceUUID, DeviceHomeHeaderViewModeChangeNameSpecialInlinedLetLambda1x2(deviceUUID, this, name))
        } else
            mode.baseFragment?.showToast("名字不为空")
    }
}
