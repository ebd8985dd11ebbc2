/*
 * Handles the result of a NordaRen rename. On success it sets the new name locally on the main
 * thread and sends it to the server through modCam. On error it only shows a dialog.
 */
package com.garreto.smart.ui.viewmode.device

import android.view.View
import com.nordaren.core.model.XmErrInfo
import com.nordaren.core.sysInterface.OnXmSimpleListener
import com.garreto.smart.base.utils.Logger
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1

class DeviceHomeHeaderViewModeChangeNameSpecialInlinedLetLambda1x2(private val itValue: String, private val owner: ChangeNameCallback, private val newName: String) : OnXmSimpleListener {
    override fun onSuc() {
        // Emitting a dummy value and observing on the main thread moves the title and dev_name
        // update onto the UI thread.
        val observable=Observable.just("")
        observable.observeOn(AndroidSchedulers.mainThread())
            .subscribe(Action1 {
                owner.deviceCamera.dev_name = newName
                owner.viewMode.title.set(newName)
                owner.viewMode.title.notifyChange()
            },Action1 {  })
        // The server receives the trimmed name while the local copy keeps newName as given; a null
        // deviceMode skips the call, and a null user, userid or user_type throws.
        owner.viewMode.deviceMode?.modCam(
            owner.viewMode.user!!.userid!!,
            owner.viewMode.user!!.user_type!!,
            owner.deviceCamera.dev_mac,
            newName.trim(),owner.deviceCamera.dev_type,"","","",""
        )?.subscribe(Action1 { response->
            when (response.retcode) {
                0 -> {
                }
            }
        },Action1{e->
            Logger.e("xmModifyDeviceName:"+e)
        })
    }

    /**
     * On failure the local name stays unchanged, and the retry dialog is shown on the main thread.
     */
    override fun onErr(xmErrInfo: XmErrInfo?) {
        val observable=Observable.just("")
        observable.observeOn(AndroidSchedulers.mainThread())
            .subscribe(Action1 {
                owner.viewMode.baseFragment?.showSuperDialog(
                    "提示",
                    "修改名字，请稍后再试",
                    View.OnClickListener {  })
            },Action1 {  })
    }
}
