/*
 * Routes the device home header's button actions, identified by the action string from
 * BindingClick, to screens, dialogs or view-model calls. Most actions take the selected player at
 * viewMode.plays[viewMode.cur] and branch on whether it is an NvCameraPlay or a NordaRenPlay. They
 * then check that player's deviceCamera before opening an activity through the matching skip
 * helper. A failed check shows a toast and returns. "refresh" and "delete" call straight into the
 * view model, "add" opens a type chooser, and "security" does nothing.
 */
package com.garreto.smart.ui.viewmode.device

import android.view.View
import com.garreto.smart.app.BaseApplication
import com.garreto.smart.base.BaseFragment
import com.garreto.smart.base.entity.ItemDialogEntity
import com.garreto.smart.base.utils.NetUtils
import com.garreto.smart.ui.activity.NvCameraActivity
import com.garreto.smart.ui.activity.NordaRenActivity
import com.garreto.smart.ui.custom.binding.click.BindingClick
import com.garreto.smart.ui.custom.dialog.ItemDialog
import com.garreto.smart.ui.fragment.device.nvcamera.NvCameraPlay
import com.garreto.smart.ui.fragment.device.nordaren.NordaRenPlay
import com.garreto.smart.ui.viewmode.nordaren.XmMonitorViewMode

/**
 * viewMode supplies the selection and device data; baseFragment supplies toasts, dialogs and the
 * activity or context used for navigation.
 */
class DeviceHomeHeaderViewModeButtonOnclickClosure(private val viewMode: DeviceHomeHeaderViewMode<*>, private val baseFragment: BaseFragment<*>) : BindingClick.OnButtonClick {
    override fun onClickView(view: View, action: String) {
        when (action) {
            "refresh" -> viewMode.initData()
            "edit" -> {
                // The bounds check makes an out-of-range cur do nothing instead of throwing; for
                // example, with two plays and cur at 2, the action is ignored.
                if (viewMode.cur < viewMode.plays.size) {
                    val device = viewMode.plays[viewMode.cur]
                    // The NvCameraPlay and NordaRenPlay checks are separate ifs, and each branch
                    // runs only for its own player type.
                    if (device is NvCameraPlay) {
                        if (device.deviceCamera == null) return
                        val deviceCamera = device.deviceCamera!!
                        // A camera whose dev_mac equals this fixed string gets the
                        // add-a-camera-first toast, and no edit screen opens.
                        if (deviceCamera.dev_mac == "00000000") {
                            baseFragment.showToast("请先添加摄像头")
                            return
                        }
                        baseFragment.baseActivity?.let { NvCameraActivity.skip.edit(it, device.deviceCamera!!) }
                    }
                    if (device is NordaRenPlay) {
                        if (device.deviceCamera == null) return;
                        val deviceCamera = device.deviceCamera!!
                        // Only lev 0 may rename a NordaRen device, and any other level gets the
                        // permission toast; the NvCamera edit branch has no lev check.
                        if (deviceCamera.lev == 0) {
                            device.deviceCamera?.let { viewMode.changeName(it) }
                        } else baseFragment.showToast("权限不足")
                    }
                }
            }
            "security" -> {}
            "add" -> {
                val data = ArrayList<ItemDialogEntity>()
                data.add(ItemDialogEntity("摇头摄像机", 0))
                data.add(ItemDialogEntity("全景摄像机", 0))
                // Positions follow the order the items were added: 0 starts the NvCamera add flow
                // and 1 starts the NordaRen add flow.
                baseFragment.showItemSuperDialog(data, "", true, ItemDialog.ItemClickListener { view, position ->
                    when (position) {
                        0 -> NvCameraActivity.skip.add(baseFragment.context)
                        1 -> NordaRenActivity.skip.xmAdd(baseFragment.context)
                    }
                }, View.OnClickListener {  })


            }
            "delete" -> {
                viewMode.delete()
            }
            "setting" -> {
                if (viewMode.cur < viewMode.plays.size) {
                    val device = viewMode.plays[viewMode.cur]
                    if (device is NvCameraPlay) {
                        if (device.deviceCamera == null) return
                        val deviceCamera = device.deviceCamera!!
                        // Settings for an NvCamera pass three checks in order, each ending the
                        // action on failure: the dev_mac value, lev 0, and a non-empty dev_pwd.
                        if (deviceCamera.dev_mac == "00000000") {
                            baseFragment.showToast("请先添加摄像头")
                            return
                        }
                        if (deviceCamera.lev != 0) {
                            baseFragment.showToast("权限不足")
                            return
                        }
                        // With no password saved, the dialog's confirm opens the edit screen
                        // instead of settings, so the account and password can be set first.
                        if (deviceCamera.dev_pwd == "") {
                            baseFragment.showSuperDialog(
                                "提示",
                                "请前往配置账号和密码",
                                View.OnClickListener { baseFragment.baseActivity?.let { NvCameraActivity.skip.edit(it, device.deviceCamera!!) } })
                            return
                        }
                        baseFragment.baseActivity?.let { NvCameraActivity.skip.setting(it, device.deviceCamera!!) }
                    }
                    if (device is NordaRenPlay) {
                        val deviceCamera = device.deviceCamera ?: return
                        if (deviceCamera.lev != 0) {
                            baseFragment.showToast("权限不足")
                            return
                        }
                        // NordaRen settings also require a network connection and a connected
                        // manager, checked after the permission level.
                        if (!NetUtils.isNetworkConnected(baseFragment.baseActivity)) {
                            baseFragment.showToast("网络不稳定，请稍后再试")
                            return
                        }

                        // When the manager is not connected, this starts a login and asks the user
                        // to retry; it does not wait, so settings open only on a later tap after
                        // the connection is up.
                        if (!XmMonitorViewMode.getInstance(BaseApplication.getInstance()).isXmMgrConnected()) {
                            XmMonitorViewMode.getInstance(BaseApplication.getInstance()).loginXmMgr(false)
                            baseFragment.showToast("正在连接，请稍后再试")
                            return
                        }
                        NordaRenActivity.skip.xmSetting(baseFragment.context, device.deviceCamera!!)
                    }
                }
            }
            "playBack" -> {
                if (viewMode.cur < viewMode.plays.size) {
                    val device = viewMode.plays[viewMode.cur]
                    // For an NvCamera, playBack applies the same dev_mac and lev checks as
                    // settings and opens the search-back screen.
                    if (device is NvCameraPlay) {
                        if (device.deviceCamera == null) return
                        val deviceCamera = device.deviceCamera!!
                        if (deviceCamera.dev_mac == "00000000") {
                            baseFragment.showToast("请先添加摄像头")
                            return
                        }
                        if (deviceCamera.lev != 0) {
                            baseFragment.showToast("权限不足")
                            return
                        }
                        baseFragment.baseActivity?.let { NvCameraActivity.skip.searchBack(it, device.deviceCamera!!) }
                    }
                    if (device is NordaRenPlay) {
                        val deviceCamera = device.deviceCamera ?: return
                        if (deviceCamera.lev != 0) {
                            baseFragment.showToast("权限不足")
                            return
                        }
                        // For a NordaRen device, playBack opens the alarm settings screen after
                        // the lev check.
                        baseFragment.baseActivity?.let { NordaRenActivity.skip.xmAlarmSetting(it, device.deviceCamera!!) }
                    }
                }
            }
        }
    }

}
