/*
 * Resume callback that resets the player's scale to 1 by 1 and stops the stream. It then calls
 * play() once, 600 ms later, on the main thread through a one-shot Rx timer.
 */
package com.garreto.smart.ui.fragment.device.nvcamera

import java.util.concurrent.TimeUnit
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1

class NvCameraPlayOnResumeClosure(val play: NvCameraPlay) : Action1<Long>{
    override fun call(t: Long?) {
        play.mvMediaPlayer!!.scale(1f, 1f)
        play.mvMediaPlayer!!.StopPlay()
        // Restarts playback after a short delay
        Observable.timer(600,TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(Action1<Long> {
            play.play()
        })
    }
}
