/*
 * The delayed single-tap handler for the small-window player, scheduled by the touch listener. It
 * shows or hides the enlarge, volume and centre play icons as a group, using the enlarge icon's
 * state to choose the direction. If a double tap arrived during the delay, it only clears mDouble.
 */
package com.garreto.smart.ui.fragment.device.nordaren

import android.view.View
import android.widget.ImageView

import com.lorrevio.c2.R

import rx.functions.Action1

/**
 * 小屏播放状态下，点击时的执行操作
 */
internal class NordaRenPlaySmallTapAction(private val listener: NordaRenPlayOnTouchListenerClosure):Action1<Long?> {
    override fun call(it: Long?) {
        // The flag is reset first so a new tap can schedule the next timer.
        listener.owner.isTime=false
        if (!listener.owner.mDouble) {
            // Only the enlarge icon is checked, so the three icons change together.
            if (listener.owner.view.findViewById<ImageView>(R.id.iv_small_enlarge).visibility== View.VISIBLE) {
                listener.owner.view.findViewById<ImageView>(R.id.iv_small_enlarge).visibility = View.GONE
                listener.owner.view.findViewById<ImageView>(R.id.iv_small_vol).visibility = View.GONE
                listener.owner.view.findViewById<ImageView>(R.id.iv_center_play).visibility = View.GONE
            } else {
                listener.owner.view.findViewById<ImageView>(R.id.iv_small_enlarge).visibility = View.VISIBLE
                listener.owner.view.findViewById<ImageView>(R.id.iv_small_vol).visibility = View.VISIBLE
                listener.owner.view.findViewById<ImageView>(R.id.iv_center_play).visibility = View.VISIBLE
            }
        }else{
            listener.owner.mDouble=false
        }
    }
}
