/*
 * Click handler that toggles camera playback on the NvCameraPlay it wraps, but only after checks
 * on network, dev_mac and dev_pwd pass. Starting playback sets isPlaying and keeps a connectivity
 * poll in play.subscription. A second click shows the stop state, stops playback and clears
 * isPlaying.
 */
package com.garreto.smart.ui.fragment.device.nvcamera

import android.view.View
import com.garreto.smart.base.utils.NetUtils
import com.garreto.smart.ui.activity.NvCameraActivity
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1

class NvCameraPlayInitViewClosure(val play: NvCameraPlay) : (View?) -> Unit {
    override fun invoke(view: View?) {
        // The checks run in order and the first one that fails wins. No network stops playback and
        // shows a dialog. A dev_mac equal to "00000000" only shows a toast. An empty dev_pwd shows
        // a dialog whose button opens the edit screen.
        if (!NetUtils.isNetworkConnected(play.baseActivity)) {
            play.stop()
            play.showSuperDialog("提示", "网络错误，请稍后再试", View.OnClickListener { })
        } else if (play.deviceCamera!!.dev_mac == "00000000") {
            play.showToast("请先添加摄像头")
        } else if (play.deviceCamera!!.dev_pwd == "") {
            play.showSuperDialog("提示", "请前往配置账号和密码", View.OnClickListener {
                play.baseActivity?.let { activity ->
                    NvCameraActivity.skip.edit(activity, play.deviceCamera!!)
                }
            })
        } else {
            if (!play.isPlaying) {
                play.showPlayState()
                play.play()
                play.isPlaying = true
                // Any earlier poll is cancelled first, so two interval timers never act on play
                // side by side.
                play.subscription?.unsubscribe()
                // Checks the network every 2 seconds while playing
                play.subscription = Observable.interval(2, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Action1<Long> {
                            if (!NetUtils.isNetworkConnected(play.baseActivity)) {
                                // In the small view, a lost network shows a toast and stops
                                // playback. In the full view, it shows a dialog whose button calls
                                // close().
                                if (play.isSmall) {
                                    play.showToast("网络错误，请稍后再试")
                                    play.stop()
                                } else {
                                    play.showSuperDialog("提示", "网络错误，请稍后再试", View.OnClickListener {
                                        play.close()
                                    })
                                    // Cancelling the poll right after the dialog keeps later ticks
                                    // from stacking more dialogs.
                                    play.subscription?.unsubscribe()
                                }
                            }
                        }, Action1<Throwable> { e -> e.printStackTrace() })

            } else {
                play.showStopState()
                play.stop()
                play.isPlaying = false
            }
        }
    }
}
