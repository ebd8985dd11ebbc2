/*
 * Reports the result of a stream mode switch: errors go to showXmErrInfo, and success shows a
 * toast naming the new mode.
 */
package com.garreto.smart.ui.viewmode.nordaren

import com.nordaren.core.model.XmErrInfo
import com.nordaren.core.model.XmStreamMode
import com.nordaren.core.sysInterface.OnXmSimpleListener
import com.garreto.smart.base.utils.CommonUtils

import rx.Observable
import rx.android.schedulers.AndroidSchedulers

internal class SwitchStreamListener(
    private val viewMode: XmMonitorViewMode,
    private val mode: XmStreamMode
) : OnXmSimpleListener {
    override fun onErr(xmErrInfo: XmErrInfo) {
        viewMode.showXmErrInfo("xmDeviceSwitchStream", xmErrInfo)
    }

    override fun onSuc() {
        // The emitted string is ignored; the Observable only serves to run the toast on the
        // Android main thread. Modes other than the three listed show nothing.
        Observable.just("更新ui要在主线程执行").subscribeOn(AndroidSchedulers.mainThread()).subscribe {
            if (mode == XmStreamMode.ModeHd) {
                CommonUtils.toast("切换到HD")
            } else if (mode == XmStreamMode.ModeFluency) {
                CommonUtils.toast("切换到SD")
            } else if (mode == XmStreamMode.ModeAdapter) {
                CommonUtils.toast("切换到AT")
            }
        }
    }
}
