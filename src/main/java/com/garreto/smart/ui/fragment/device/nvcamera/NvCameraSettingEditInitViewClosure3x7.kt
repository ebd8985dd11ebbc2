/*
 * Handles the AccountInfo from a camera account change. With nResult 256 it saves the new
 * credentials to the server through deviceMode.modCam; otherwise it shows a timeout dialog. The
 * progress indicator is hidden first in every case. A modCam reply with retcode 0 shows a toast,
 * posts an update-device-list event tagged NvCamera and closes the screen. Any other retcode shows
 * the server's retmsg, and a thrown error is logged and shown as a timeout.
 */
package com.garreto.smart.ui.fragment.device.nvcamera

import android.widget.EditText
import com.ralnoto.sdk.setting.AccountInfo
import com.garreto.smart.base.entity.BaseRespone
import com.garreto.smart.base.utils.Logger
import com.garreto.smart.base.utils.RxManage
import com.garreto.smart.ui.viewmode.device.DeviceHomeViewMode
import com.lorrevio.c2.R
import rx.functions.Action1

class NvCameraSettingEditInitViewClosure3x7(private val parent: NvCameraInitView3): Action1<AccountInfo?> {
    override fun call(t: AccountInfo?) {
        parent.edit.hideProgress()
        if (t != null && t.getnResult() == 256) {
            // Unlike the login path, the user name and password sent here come from the
            // change-password fields, while the nickname still comes from the edit field.
            parent.edit.deviceMode?.modCam(
                parent.edit.user!!.userid!!,
                parent.edit.user!!.user_type!!,
                parent.edit.deviceCamera!!.dev_mac,
                parent.edit.view!!.findViewById<EditText>(R.id.et_nv_edit_nick).text.toString().trim(),
                parent.edit.deviceCamera!!.dev_type,
                parent.edit.view!!.findViewById<EditText>(R.id.et_nv_change_user).text.toString().trim(),
                parent.edit.view!!.findViewById<EditText>(R.id.et_nv_change_new_pwd).text.toString().trim(),
                parent.edit.deviceCamera!!.dev_ip,
                "" + parent.edit.deviceCamera!!.dev_port
            )?.subscribe({ r: BaseRespone<String> ->
                if (r.retcode == 0) {
                    parent.edit.showToast("修改成功")
                    RxManage().post(
                        "action_update_list_device" + ":" + DeviceHomeViewMode.Mode.DEVICE_VIEW_MODE_CONTROL + ":DeviceHomeViewMode",
                        "NvCamera"
                    )
                    parent.edit.close()
                } else {
                    parent.edit.showSuperDialog("提示", r.retmsg, NvCameraInitView3ResultClick)
                }
            }, { e: Throwable? ->
                Logger.e("modCam" + e)
                parent.edit.showSuperDialog("提示", "请求超时，请稍后再试", NvCameraInitView3TimeoutClick)
            })
        } else {
            parent.edit.showSuperDialog("提示", "请求超时，请稍后再试", NvCameraInitView3NoResultClick)
        }
    }
}
