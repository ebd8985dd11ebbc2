/*
 * Callback for an XM device-list query that merges the returned devices into the known camera list
 * before handing it to mode.updateData. Only entries whose dev_type is XM_CAMERA are reconciled.
 * Entries without a matching uuid are dropped, and matched entries take the device's name and
 * owner type. Unknown devices are appended as new cameras. On error, the list is passed on
 * unchanged.
 */
package com.garreto.smart.ui.viewmode.device

import com.nordaren.core.model.XmDevice
import com.nordaren.core.model.XmErrInfo
import com.nordaren.core.sysInterface.OnXmListener
import com.garreto.smart.base.entity.DeviceCamera
import com.garreto.smart.base.utils.Logger
import rx.Observable
import rx.android.schedulers.AndroidSchedulers

class DeviceHomeHeaderViewModeGetXmListClosure(private val mode: DeviceHomeHeaderViewMode<*>, private val list: List<DeviceCamera>?) : OnXmListener<List<XmDevice>?> {

    override fun onErr(xmErrInfo: XmErrInfo) {
        Logger.e("xmGetDeviceListerrId:" + xmErrInfo.errId)
        Logger.e("xmGetDeviceListerrCode:" + xmErrInfo.errCode)
        Logger.e("xmGetDeviceListdiscribe:" + xmErrInfo.discribe)
        // The fallback update is delivered on the main thread through a placeholder Observable.
        Observable.just("切换主线程").observeOn(AndroidSchedulers.mainThread()).subscribe {
            mode.updateData(list)
        }
    }

    override fun onSuc(xmDevices: List<XmDevice>?) {
        Logger.i("xmGetDeviceList:suc")
        // When list is non-null, camList is that same object after a cast, so the removals,
        // renames and additions below change the caller's list in place.
        var camList: MutableList<DeviceCamera> = ArrayList()
        if (list != null)
            camList = list as MutableList<DeviceCamera>

        // Removals are gathered first and applied after the loop, because removing inside a
        // for-each would break the iteration.
        val needDeleteCamList = ArrayList<DeviceCamera>()
        for (cam in camList) {
            if (cam.dev_type == "" + DeviceCamera.type.XM_CAMERA) {
                var needDelete = true
                // The match is xm uuid equal to cam.dev_mac. If xmDevices is null, every XM_CAMERA
                // entry is marked for deletion.
                xmDevices?.forEach { xm ->
                    if (xm.getmUuid() == cam.dev_mac) {
                        needDelete = false
                        if (xm.getmName() != cam.dev_name)
                            cam.dev_name = xm.getmName()
                        if (xm.getmOwnerType() != cam.lev)
                            cam.lev = xm.getmOwnerType()
                    }
                }
                if (needDelete)
                    needDeleteCamList.add(cam)
            }
        }
        for (cam in needDeleteCamList) {
            camList.remove(cam)
        }
        // Example: list [A(XM), H(HEAD), B(XM)] and devices [B, C] give [H, B, C]. A is removed, B
        // is synced, and C is appended at the end.
        val needAddCamList = ArrayList<DeviceCamera>()
        xmDevices?.forEach { xm ->
            var needAddCam = true
            for (cam in camList) {
                if (cam.dev_type == "" + DeviceCamera.type.XM_CAMERA && cam.dev_mac == xm.getmUuid()) {
                    needAddCam = false
                }
            }
            if (needAddCam) {
                val camera = DeviceCamera()
                camera.dev_mac = xm.getmUuid()
                // The new camera's dev_id comes from the device's camera id, not its uuid.
                camera.dev_id = "" + xm.getmCameraId()
                camera.dev_name = xm.getmName()
                camera.dev_type = "" + DeviceCamera.type.XM_CAMERA
                camera.lev = xm.getmOwnerType()
                needAddCamList.add(camera)
            }
        }
        camList.addAll(needAddCamList)

        Logger.i("xmGetDeviceList:" + camList.toString())
        mode.updateData(camList)
    }
}
