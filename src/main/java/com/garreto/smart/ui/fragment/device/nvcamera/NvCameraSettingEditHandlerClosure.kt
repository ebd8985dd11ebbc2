/*
 * Handles messages posted to the camera settings edit screen and turns a camera login result into
 * either an error dialog or a modCam update. Every message first hides the progress indicator.
 * Then arg1 picks the kind of message, and for login results arg2 holds the result code. A
 * successful login sends the edited nickname, user name and password, together with the stored
 * MAC, type, IP and port, through deviceMode.modCam. The reply goes to
 * NvCameraSettingEditHandlerHandleMessageClosure1x1, which is given this handler.
 */
package com.garreto.smart.ui.fragment.device.nvcamera

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message
import android.widget.EditText
import com.lorrevio.c2.R

@SuppressLint("HandlerLeak")
class NvCameraSettingEditHandlerClosure(internal val edit: NvCameraSettingEdit) : Handler() {

    override fun handleMessage(msg: Message?) {
        edit.hideProgress()

        // A null message leaves what null, so it skips every branch but the last and shows the
        // login-failed dialog.
        val what = msg?.arg1
        if (what != null && what == edit.HANDLE_MSG_CODE_LOGIN_RESULT) {
            // arg2 carries the camera login result code
            when (msg!!.arg2) {
                -257 -> {
                    edit.showSuperDialog("提示", "服务器不在线", NvCameraSettingEditHandlerHandleMessageClosure1x2)
                }
                -259 -> {
                    edit.showSuperDialog("提示", "用户名或密码错误", NvCameraSettingEditHandlerHandleMessageClosure1x3)
                }
                -260 -> {
                    edit.showSuperDialog("提示", "用户名或密码错误", NvCameraSettingEditHandlerHandleMessageClosure1x4)
                }
                -261 -> {
                    edit.showSuperDialog("提示", "用户名或密码错误", NvCameraSettingEditHandlerHandleMessageClosure1x5)
                }
                -262 -> {
                    edit.showSuperDialog("提示", "版本太旧了", NvCameraSettingEditHandlerHandleMessageClosure1x6)
                }
                // Only 256 counts as success: -257 through -262 each get a specific dialog, and
                // any other code, such as -258, gets the generic login-failed dialog.
                256 -> {
                    val mode = edit.deviceMode
                    mode?.modCam(
                        edit.user!!.userid!!,
                        edit.user!!.user_type!!,
                        edit.deviceCamera!!.dev_mac,
                        edit.view!!.findViewById<EditText>(R.id.et_nv_edit_nick).text.toString().trim(),
                        edit.deviceCamera!!.dev_type,
                        edit.view!!.findViewById<EditText>(R.id.et_nv_edit_user).text.toString().trim(),
                        edit.view!!.findViewById<EditText>(R.id.et_nv_edit_pwd).text.toString().trim(),
                        edit.deviceCamera!!.dev_ip,
                        "" + edit.deviceCamera!!.dev_port
                    )?.subscribe(NvCameraSettingEditHandlerHandleMessageClosure1x1(this))

                }
                else -> {
                    edit.showSuperDialog("提示", "登录失败", NvCameraSettingEditHandlerHandleMessageClosure1x7)
                }
            }
        } else if (what != null && what == edit.BTN_SCREENSHOT) {
            // screenshot results need no handling here
        } else if (what != null && what == 1) {
            // An arg1 of 1 shows the progress again right after the top of the method hid it.
            edit.showProgress()
        } else {
            edit.showSuperDialog("提示", "登录失败", NvCameraSettingEditHandlerHandleMessageClosure1x8)
            edit.hideProgress()
        }
    }
}
