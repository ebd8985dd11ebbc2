/*
 * Result handler for saving the volume settings; both outcomes switch to the Android main thread
 * before touching views. A failure only shows the failure dialog and leaves the volume panel open.
 * A success closes ll_vol_set, shows ll_setting again, hides the title bar's right control, shows
 * a success toast and resets the title.
 */
package com.garreto.smart.ui.fragment.device.nordaren

import android.view.View
import android.widget.LinearLayout
import com.nordaren.core.model.XmErrInfo
import com.nordaren.core.sysInterface.OnXmSimpleListener
import com.lorrevio.c2.R
import rx.Observable
import rx.android.schedulers.AndroidSchedulers

class NordaRenSettingOnRightClickClosure(private val outer: NordaRenSetting) : OnXmSimpleListener {
    override fun onErr(xmErrInfo: XmErrInfo) {

        // Nothing from xmErrInfo is shown, so every error gives the same message.
        Observable.just("主线程")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { o ->
                    outer.showSuperDialog("提示",
                            "设置失败，请稍后再试",
                            View.OnClickListener { })
                }


    }

    override fun onSuc() {
        Observable.just("主线程")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // These lookups need outer.view to exist when the callback lands; findViewById
                    // finding nothing would make the visibility calls throw.
                    val ll_setting = outer.view.findViewById<LinearLayout>(R.id.ll_setting)
                    ll_setting.visibility = View.VISIBLE
                    val ll_vol_set = outer.view.findViewById<LinearLayout>(R.id.ll_vol_set)
                    ll_vol_set.visibility = View.GONE
                    // Hidden together with the panel swap, so the right control is not left
                    // showing on the general settings panel.
                    outer.setRightVisibility(View.GONE)
                    outer.showToast("修改成功")
                    outer.setText("摄像头设置")
                }

    }
}
