/*
 * Validates a camera user and password change form when clicked and, if it passes, runs the change
 * on a background thread. The click first checks the permission level, then the form fields, and
 * shows a dialog for the first rule that fails. Only when every check passes does it show progress
 * and start an Rx chain that maps deviceCamera on the io scheduler and delivers the outcome on the
 * main thread.
 */
package com.garreto.smart.ui.fragment.device.nvcamera

import android.view.View
import android.widget.EditText
import com.lorrevio.c2.R
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class NvCameraInitView3(val edit: NvCameraSettingEdit) : (View?) -> Unit {

    override fun invoke(it: View?) {
        // Any lev other than 0 is refused here, before any field is read.
        if (edit.deviceCamera!!.lev != 0) {
            edit.showSuperDialog("提示", "权限不足", NvCameraSettingEditInitViewClosure3x1)
            return
        }
        // The checks run in order. For example, a blank old password plus a five-character new
        // password on a device with a non-empty dev_pwd reports the old-password rule, not the
        // length rule.
        if ((edit.view!!.findViewById<EditText>(R.id.et_nv_change_user).text.toString() == "") ||
            (edit.view!!.findViewById<EditText>(R.id.et_nv_change_new_pwd).text.toString() == "") ||
            (edit.view!!.findViewById<EditText>(R.id.et_nv_change_new_pwd_confirm).text.toString() == "")) {
            edit.showSuperDialog("提示", "用户名或者密码不为空", NvCameraSettingEditInitViewClosure3x2)
        }
        else if (edit.view!!.findViewById<EditText>(R.id.et_nv_change_old_pwd).text.toString() == "" &&
            edit.deviceCamera!!.dev_pwd != "") {
            edit.showSuperDialog("提示", "旧密码不为空", NvCameraSettingEditInitViewClosure3x3)
        }
        else if (edit.view!!.findViewById<EditText>(R.id.et_nv_change_new_pwd).text.toString().length < 6) {
            edit.showSuperDialog("提示", "密码至少6个字符", NvCameraSettingEditInitViewClosure3x4)
        } else if (edit.view!!.findViewById<EditText>(R.id.et_nv_change_new_pwd_confirm).text.toString() !=
            edit.view!!.findViewById<EditText>(R.id.et_nv_change_new_pwd).text.toString()
        ) {
            edit.showSuperDialog("提示", "新密码两次输入不一致", NvCameraSettingEditInitViewClosure3x5)
        }
        else {
            edit.showProgress()

            // Cancelling the stored request first keeps a repeated tap from letting an older
            // result reach the screen.
            edit.request?.unsubscribe()
            edit.request = Observable.just(edit.deviceCamera)
                .subscribeOn(Schedulers.io())
                .map(NvCameraSettingEditInitViewClosure3x6(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(NvCameraSettingEditInitViewClosure3x7(this), NvCameraSettingEditInitViewClosure3x8(this))
        }
    }
}
