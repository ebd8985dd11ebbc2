/*
 * Handles a BaseRespone<String> from an Rx request. A retcode of 0 shows a success toast,
 * broadcasts a device-list update and closes the screen through owner.edit; any other code shows a
 * dialog with retmsg and a do-nothing button listener.
 */
package com.garreto.smart.ui.fragment.device.nvcamera

import com.garreto.smart.base.entity.BaseRespone
import com.garreto.smart.base.utils.RxManage
import com.garreto.smart.ui.viewmode.device.DeviceHomeViewMode

import rx.functions.Action1

internal class NvCameraSettingEditHandlerHandleMessageClosure1x1(private val owner: NvCameraSettingEditHandlerClosure) : Action1<BaseRespone<String>>
{
    override fun call(r: BaseRespone<String>)
    {
        if (r.retcode == 0)
        {
            owner.edit.showToast("修改成功")
            // Posts the key built from DeviceHomeViewMode.Mode.DEVICE_VIEW_MODE_CONTROL with the
            // payload NvCamera.
            RxManage().apply {
                post("action_update_list_device:" + DeviceHomeViewMode.Mode.DEVICE_VIEW_MODE_CONTROL + ":DeviceHomeViewMode",
                    "NvCamera")
            }
            owner.edit.close()
        }
        else
        {
            owner.edit.showSuperDialog("提示", r.retmsg, NoOpClickListener1)
        }
    }
}
