/*
 * Switches the player between stream types 0 and 1. It stops the current playback, restarts it 200
 * ms later on the main thread and saves the choice per device.
 */
package com.garreto.smart.ui.fragment.device.nvcamera

import android.view.View
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.android.schedulers.AndroidSchedulers

class NvCameraPlayInitBigClickClosure3(private val play: NvCameraPlay) : (View?) -> Unit {

    override fun invoke(it: View?) {
        // Any value other than 0, not only 1, becomes 0.
        if (play.mStreamType == 0) {
            play.mStreamType = 1
        } else {
            play.mStreamType = 0
        }

        if (play.mvMediaPlayer != null) {
            play.mvMediaPlayer!!.scale(1.0f, 1.0f)
            play.mvMediaPlayer!!.StopPlay()
        }

        // The restart is scheduled even when there was no player to stop.
        Observable.timer(200, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread()).subscribe {
                play.startPlay()
            }
        // The key includes the device MAC, so deviceCamera must be non-null here.
        play.setting?.saveInt(
            "nv_camera_stream:${play.deviceCamera!!.dev_mac}",
            play.mStreamType
        )
        play.showStreamState()
    }
}
