package com.garreto.smart.ui.fragment.device.nordaren

import android.view.View
import android.widget.TextView
import com.nordaren.core.model.XmErrInfo
import com.nordaren.core.sysInterface.OnXmSimpleListener
import com.garreto.smart.base.utils.Logger
import com.lorrevio.c2.R
import rx.Observable
import rx.android.schedulers.AndroidSchedulers

internal class NordaRenSettingInitOnClickClosure11(val setting: NordaRenSetting) : (View?) -> Unit {
    override fun invoke(it: View?) {
        setting.showSuperDialog("提示", "将删除该摄像机" + setting.view!!.findViewById<TextView>(R.id.tv_add_name)?.text + ",是否继续",
                View.OnClickListener {
                    setting.showProgress(false)
                    setting.nordaRenViewMode.xmDeleteDevice(setting.deviceCamera!!.dev_id.toInt(), setting.deviceCamera!!.dev_mac, object : OnXmSimpleListener {
                            override fun onErr(xmErrInfo: XmErrInfo) {
                                // the SDK calls back off the UI thread, so hop to the main thread
                                Observable.just("主线程").observeOn(AndroidSchedulers.mainThread()).subscribe(XmCameraSettingInitOnClickOnErrClosure11x1x1x1(this))
                            }

                            override fun onSuc() {
                                Logger.i("xmDeleteDevice:suc")
                                Observable.just("主线程").observeOn(AndroidSchedulers.mainThread()).subscribe(XmCameraSettingInitOnClickOnSucClosure11x1x1x1(this))
                            }
                        })
                })
    }
}
