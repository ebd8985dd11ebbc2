/*
 * Click handler that deletes the camera shown by an NvCameraPlay fragment, sending it as a
 * HEAD_CAMERA type. When the reply's retcode is zero, it shows a toast and posts an update event
 * for the device list.
 */
package com.garreto.smart.ui.viewmode.device

import android.support.v4.app.Fragment
import android.view.View
import com.garreto.smart.base.entity.BaseRespone
import com.garreto.smart.base.entity.DeviceCamera
import com.garreto.smart.base.utils.Logger
import com.garreto.smart.base.utils.RxManage
import com.garreto.smart.ui.fragment.device.nvcamera.NvCameraPlay
import rx.functions.Action1

class DeviceHomeHeaderViewModeDeleteClosure(private val mode: DeviceHomeHeaderViewMode<*>, private val fragment: Fragment) : View.OnClickListener {


    override fun onClick(it: View) {
        val deviceModel = mode.deviceMode
        // The fragment must be an NvCameraPlay, and user, userid, user_type and deviceCamera must
        // be non-null, or this line throws before any request is sent. If deviceMode is null,
        // nothing happens.
        deviceModel?.delCam(mode.user!!.userid!!, mode.user!!.user_type!!, (fragment as NvCameraPlay).deviceCamera!!.dev_mac, "" + DeviceCamera.type.HEAD_CAMERA)
                ?.subscribe(Action1<BaseRespone<String>> { liteCam ->
                    Logger.i("delCam:$liteCam")
                    // A non-zero retcode is ignored. Only thrown errors reach NvDeleteErrorAction.
                    if (liteCam.retcode == 0) {
                        (mode.baseFragment)?.showToast("删除成功")
                        val widgetName = DeviceHomeViewMode.Mode.DEVICE_VIEW_MODE_CONTROL.toString()
                        // RxManage is created fresh for each post, so it keeps no state between
                        // clicks.
                        val rxManage = RxManage()
                        rxManage.post("action_update_list_device:" + widgetName + ":DeviceHomeViewMode", "NvCamera")

                    }

                }, NvDeleteErrorAction)
    }
}
