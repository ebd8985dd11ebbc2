/*
 * Handles the confirm click of the naming dialog for a newly bound camera. It checks the typed
 * name and sends it to the view-mode's rename call with the camera id and uuid. On success it
 * toasts and passes the device and name to addClose on the main thread. On failure it toasts,
 * posts a device-list update message, hides progress and closes the page.
 */
package com.garreto.smart.ui.fragment.device.nordaren

import android.view.View
import android.widget.EditText
import com.nordaren.core.model.XmDevice
import com.nordaren.core.model.XmErrInfo
import com.nordaren.core.sysInterface.OnXmSimpleListener
import com.garreto.smart.base.utils.RxManage
import com.garreto.smart.ui.viewmode.device.DeviceHomeViewMode
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1

class NordaRenAddAddSucClosure2(add: NordaRenAdd, editText: EditText, xmDevice: XmDevice) : View.OnClickListener {
    val add = add
    val editText = editText
    val xmDevice = xmDevice
    override fun onClick(it: View?) {
        // Trimming turns a whitespace-only entry such as "   " into "", which the check below
        // rejects.
        val str = editText.text.toString().trim().toString()
        if (str == "") {
            add.showToast("名字不为空")
        } else {
            add.mDialog?.dismiss()
            add.showProgress(false)
            add.nordaRenViewMode?.xmModifyDeviceName(
                xmDevice.getmCameraId(), str, xmDevice.getmUuid(),
                object : OnXmSimpleListener {


                    override fun onSuc() {
                        // The single dummy item only moves the toast and addClose onto the main
                        // thread; its value is ignored.
                        Observable.just("").observeOn(AndroidSchedulers.mainThread()).subscribe(object: Action1<String?>{
                            override fun call(it: String?) {
                                add.showToast("添加成功")
                                add.addClose(xmDevice, str) // the server learns the camera, then the page closes
                            }
                        })

                    }


                    override fun onErr(errInfo: XmErrInfo?) {
                        add.showToast("修改名字失败")
                        // This is posted even though the rename failed, with a key built from the
                        // control mode constant and the value NvCamera.
                        RxManage().post(
                            "action_update_list_device:" + DeviceHomeViewMode.Mode.DEVICE_VIEW_MODE_CONTROL + ":DeviceHomeViewMode"
                            , "NvCamera")
                        add.hideProgress()
                        add.close()
                    }
                })
            add.mDialog?.dismiss()
        }
    }
}
