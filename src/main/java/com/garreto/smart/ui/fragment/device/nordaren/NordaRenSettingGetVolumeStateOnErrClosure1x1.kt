/*
 * Acts on a volume state query error captured at construction. call ignores its string argument
 * and decides by error code whether to retry outer.getVolumeState() after a one-second timer held
 * in timeSub5, retry immediately, or hide progress, show a failure toast and close the screen.
 */
package com.garreto.smart.ui.fragment.device.nordaren

import com.nordaren.core.model.XmErrInfo
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import java.util.concurrent.TimeUnit

internal class NordaRenSettingGetVolumeStateOnErrClosure1x1(
    private val listener: NordaRenSettingGetVolumeStateClosure,
    private val xmErrInfo: XmErrInfo
) : Action1<String?> {
    override fun call(s: String?) {
        if (xmErrInfo.errCode == 500001) {
            // Cancelling first means only one delayed retry is pending at a time.
            listener.outer.timeSub5?.unsubscribe()
            listener.outer.timeSub5 = Observable.timer(1, TimeUnit.SECONDS)
                .subscribe {
                    listener.outer.getVolumeState()
                }
        } else if (xmErrInfo.errCode == 15000) {
            listener.outer.getVolumeState()
        } else {
            Observable.just("主线程")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    listener.outer.hideProgress()
                    listener.outer.showToast("打开失败")
                    listener.outer.close()
                }
        }
    }
}
