/*
 * After the first delete step succeeds, resets the camera's cached info, marks the screen as
 * changed, shows a success toast and asks deviceMode to delete the camera on the server. A retcode
 * of 0 clears isChange, hides progress, posts a device-list refresh event and closes the screen.
 * Any other retcode keeps the screen open and shows a failure toast. A thrown error also hides
 * progress, closes the screen and posts the same refresh event.
 */
package com.garreto.smart.ui.fragment.device.nordaren

import com.nordaren.core.model.XmInfoCacheState
import com.garreto.smart.base.entity.BaseRespone
import com.garreto.smart.base.entity.DeviceCamera
import com.garreto.smart.base.utils.Logger
import com.garreto.smart.base.utils.RxManage
import com.garreto.smart.ui.viewmode.device.DeviceHomeViewMode
import rx.functions.Action1

internal class XmCameraSettingInitOnClickOnSucClosure11x1x1x1(internal val outer: NordaRenSettingDelete) : Action1<String> {

	override fun call(s: String) {
		outer.outer.outer.outer.nordaRenViewMode
				.xmResetCacheState(outer.outer.outer.outer.deviceCamera!!.dev_id.toInt(), XmInfoCacheState.ALL)
		// isChange stays true until the server confirms the delete.
		outer.outer.outer.outer.isChange = true
		outer.outer.outer.outer.showToast("删除成功")
		val deviceMode = outer.outer.outer.outer.deviceMode
		// If deviceMode is null, no server call is made and the progress indicator stays visible.
		deviceMode?.delCam(outer.outer.outer.outer.user!!.userid!!, outer.outer.outer.outer.user!!.user_type!!, outer.outer.outer.outer.deviceCamera!!.dev_mac, DeviceCamera.type.XM_CAMERA.toString() + "")?.subscribe({ resp: BaseRespone<String> ->
			Logger.i("delCam:$resp")
			if (resp.retcode == 0) {
				outer.outer.outer.outer.hideProgress()
				outer.outer.outer.outer.isChange = false
				RxManage().post("action_update_list_device:" + DeviceHomeViewMode.Mode.DEVICE_VIEW_MODE_CONTROL + ":DeviceHomeViewMode", "NvCamera")
				outer.outer.outer.outer.close()
			} else {
				outer.outer.outer.outer.hideProgress()
				outer.outer.outer.outer.showToast("删除失败")
			}
		}) { throwable: Throwable ->
			outer.outer.outer.outer.hideProgress()
			Logger.e("delCam:$throwable")
			outer.outer.outer.outer.close()
			RxManage().post("action_update_list_device:" + DeviceHomeViewMode.Mode.DEVICE_VIEW_MODE_CONTROL + ":DeviceHomeViewMode", "NvCamera")
		}
	}
}
