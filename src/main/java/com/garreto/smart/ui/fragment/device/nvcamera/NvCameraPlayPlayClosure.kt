/*
 * Per-tick connectivity check during playback. When the network is down, the small view just stops
 * the stream. The full view shows an error dialog whose button calls close(), then cancels
 * play.subscription so later ticks add no more dialogs.
 */
package com.garreto.smart.ui.fragment.device.nvcamera

import android.view.View
import com.garreto.smart.base.utils.NetUtils
import rx.functions.Action1

class NvCameraPlayPlayClosure(val play: NvCameraPlay): Action1<Long> {
    override fun call(it: Long?) {
        if (!NetUtils.isNetworkConnected(play.baseActivity)) {
            if (play.isSmall) {
                play.stop()
            } else {
                play.showSuperDialog("提示", "网络错误，请稍后再试", View.OnClickListener {
                    play.close()
                })
                play.subscription?.unsubscribe()
            }
        }
    }
}
