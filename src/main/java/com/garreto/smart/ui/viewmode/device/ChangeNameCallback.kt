/*
 * Click handler that renames a camera using the text in editText through XmMonitorViewMode. It
 * passes the camera's dev_mac and its dev_id as an Int, plus a callback built from the MAC, this
 * handler and the new name.
 */
package com.garreto.smart.ui.viewmode.device

import android.view.View
import android.widget.EditText
import com.garreto.smart.base.entity.DeviceCamera
import com.garreto.smart.ui.viewmode.nordaren.XmMonitorViewMode

class ChangeNameCallback(val viewMode: DeviceHomeHeaderViewMode<*>, val editText: EditText, val deviceCamera: DeviceCamera) : View.OnClickListener {
    override fun onClick(it: View) {
        val name = editText.text.toString().trim()
        // A name that is empty after trimming, such as one made only of spaces, is rejected with a
        // toast and sends nothing.
        if (name != "") {
            val deviceUUID = deviceCamera.dev_mac
            val resolution = deviceCamera.dev_id.toInt()
            XmMonitorViewMode.getInstance(viewMode.baseFragment!!.baseActivity!!).xmModifyDeviceName(resolution, name, deviceUUID, DeviceHomeHeaderViewModeChangeNameSpecialInlinedLetLambda1x2(deviceUUID, this, name))
        } else
            viewMode.baseFragment?.showToast("名字不为空")
    }
}
