/*
 * Runs camera deletion as a chain of three listeners: a click opens a confirmation dialog,
 * confirming sends the delete request, and the result listener moves the outcome onto the main
 * thread. Each listener keeps the one that created it as outer, so NordaRenSetting is reached
 * through outer.outer.
 */
package com.garreto.smart.ui.fragment.device.nordaren

import android.view.View
import android.widget.TextView
import com.nordaren.core.model.XmErrInfo
import com.nordaren.core.sysInterface.OnXmSimpleListener
import com.garreto.smart.base.utils.Logger
import com.lorrevio.c2.R
import rx.Observable
import rx.android.schedulers.AndroidSchedulers

internal class NordaRenSettingInitOnClickClosure11(val outer: NordaRenSetting) : (View?) -> Unit {
    override fun invoke(it: View?) {
        // The camera name is read from tv_add_name at click time, so the prompt shows whatever
        // that field holds then.
        outer.showSuperDialog("提示", "将删除该摄像机" + outer.view!!.findViewById<TextView>(R.id.tv_add_name)?.text + ",是否继续",
                NordaRenSettingDeleteSure(this))
    }
}

/** 确认删除：删除摄像机 */
internal class NordaRenSettingDeleteSure(val outer: NordaRenSettingInitOnClickClosure11) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Progress is shown before the request so the user sees activity while the SDK works.
        outer.outer.showProgress(false)
        // Both the id and the MAC come from deviceCamera, which must be set by now.
        outer.outer.nordaRenViewMode.xmDeleteDevice(outer.outer.deviceCamera!!.dev_id.toInt(), outer.outer.deviceCamera!!.dev_mac, NordaRenSettingDelete(this))
    }
}

/** 删除摄像机的结果（outer.outer.outer = NordaRenSetting） */
internal class NordaRenSettingDelete(val outer: NordaRenSettingDeleteSure) : OnXmSimpleListener {
    override fun onErr(xmErrInfo: XmErrInfo) {
        // the SDK calls back off the UI thread, so hop to the main thread
        Observable.just("主线程").observeOn(AndroidSchedulers.mainThread()).subscribe(XmCameraSettingInitOnClickOnErrClosure11x1x1x1(this))
    }

    override fun onSuc() {
        // Success is logged on the callback's own thread, before the main-thread handler runs.
        Logger.i("xmDeleteDevice:suc")
        Observable.just("主线程").observeOn(AndroidSchedulers.mainThread()).subscribe(XmCameraSettingInitOnClickOnSucClosure11x1x1x1(this))
    }
}
