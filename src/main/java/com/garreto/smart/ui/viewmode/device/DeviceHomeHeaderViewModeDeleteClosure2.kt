/*
 * Click handler that deletes the camera shown by a NordaRenPlay fragment in two steps. The first
 * step calls xmDeleteDevice through the XmMonitorViewMode singleton. The server-side delCam
 * request for an XM_CAMERA is sent only from onSuc, after the first step succeeds. A progress
 * indicator is shown first and hidden on both outcomes.
 */
package com.garreto.smart.ui.viewmode.device

import android.content.Context
import android.support.v4.app.Fragment
import android.view.View
import com.nordaren.core.model.XmErrInfo
import com.nordaren.core.sysInterface.OnXmSimpleListener
import com.garreto.smart.app.BaseApplication
import com.garreto.smart.base.entity.DeviceCamera
import com.garreto.smart.base.utils.Logger
import com.garreto.smart.ui.fragment.device.nordaren.NordaRenPlay
import com.garreto.smart.ui.viewmode.nordaren.XmMonitorViewMode
import rx.Observable
import rx.android.schedulers.AndroidSchedulers

class DeviceHomeHeaderViewModeDeleteClosure2(private val mode: DeviceHomeHeaderViewMode<*>, private val fragment: Fragment) : View.OnClickListener {

    override fun onClick(it: View) {
        mode.baseFragment?.showProgress()
        // dev_id is parsed with toInt, so a non-numeric id throws here, as do a fragment of
        // another type or a null deviceCamera.
        XmMonitorViewMode.getInstance(BaseApplication.getInstance() as Context).xmDeleteDevice((fragment as NordaRenPlay).deviceCamera!!.dev_id.toInt(), (fragment as NordaRenPlay).deviceCamera!!.dev_mac, object : OnXmSimpleListener {

            override fun onErr(xmErrInfo: XmErrInfo) {
                // Observable.just carries only a placeholder value; its job is to move the dialog
                // work onto the Android main thread.
                Observable.just("主线程").observeOn(AndroidSchedulers.mainThread()).subscribe {
                    mode.baseFragment?.hideProgress()
                    // On failure, delCam is never called, so the server record is kept.
                    mode.baseFragment?.showSuperDialog("提示", "删除失败，请稍后再试", DeleteErrorDialogListener)
                }
            }

            override fun onSuc() {

                mode.baseFragment?.hideProgress()
                Logger.i("xmDeleteDevice:suc")
                Observable.just("主线程").observeOn(AndroidSchedulers.mainThread()).subscribe({
                    mode.baseFragment?.showToast("删除成功")
                    // XmDeleteSuccessAction and XmDeleteFailureAction both post the device-list
                    // update event, so the list is refreshed either way.
                    mode.deviceMode?.delCam(mode.user!!.userid!!, mode.user!!.user_type!!, (fragment as NordaRenPlay).deviceCamera!!.dev_mac, "" + DeviceCamera.type.XM_CAMERA)
                            ?.subscribe(XmDeleteSuccessAction, XmDeleteFailureAction)
                })
            }
        })
    }

}
