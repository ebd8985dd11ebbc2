/*
 * Toggles two-way talk on the camera player when the talk button is clicked. It swaps the button
 * icon at once from the current state, then starts or stops speech 200 ms later on the main
 * thread.
 */
package com.garreto.smart.ui.fragment.device.nvcamera

import android.view.View
import android.widget.ImageView
import com.garreto.smart.base.utils.Logger
import com.ziwuxian.c2.R
import com.lorrevio.c2.R as IdR
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.android.schedulers.AndroidSchedulers

class NvCameraPlayInitBigClickClosure12(private val play: NvCameraPlay) :
    (View?) -> Unit {

    override fun invoke(it: View?) {
        // The icon is chosen from the state before the toggle: while talking it returns to normal,
        // otherwise it shows pressed.
        if (play.isTalking) {
            play.setImage(
                R.drawable.device_nv_camera_talk_normal,
                play.view.findViewById<ImageView>(IdR.id.iv_nv_camera_talk)
            )
        } else {
            play.setImage(
                R.drawable.device_nv_camera_talk_press,
                play.view.findViewById<ImageView>(IdR.id.iv_nv_camera_talk)
            )
        }
        Observable.timer(200, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread()).subscribe {
                // By the time the timer fires, isTalking has already been flipped at the end of
                // invoke, so this tests the new state. For example, starting from false: the icon
                // turns pressed, the flag becomes true, and StartSpeak runs.
                if (!play.isTalking) {
                    Logger.i("StopSpeak:${play.mvMediaPlayer?.StopSpeak()}")
                } else {
                    Logger.i("StartSpeak:${play.mvMediaPlayer?.StartSpeak()}")
                }
            }
        play.isTalking = !play.isTalking
    }
}
