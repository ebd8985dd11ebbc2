/*
 * Tells single taps from double taps without consuming the touch. DOWN records the start point and
 * checks it against the previous DOWN/UP pair for a double tap. UP records the end point and, for
 * a short tap, schedules a delayed small-window or full-screen toggle. isTime stops timers from
 * stacking until that action runs.
 */
package com.garreto.smart.ui.fragment.device.nordaren

import android.view.MotionEvent
import android.view.View

import java.util.concurrent.TimeUnit

import rx.Observable
import rx.android.schedulers.AndroidSchedulers

/**
 * 当前界面的点击事件
 */
internal class NordaRenPlayOnTouchListenerClosure(val owner:NordaRenPlay):View.OnTouchListener {
    override fun onTouch(p0: View, it: MotionEvent): Boolean {
        if (it.action == MotionEvent.ACTION_MOVE) {
            owner.isMove=true
        } else if (it.action == MotionEvent.ACTION_DOWN) {
            owner.x1 = it.x
            owner.y1 = it.y
            // Both earlier events must exist, so the first tap never counts as a double.
            if (owner.mPreviousUpEvent != null && owner.mCurrentDownEvent != null && owner.isConsideredDoubleTap(owner.mCurrentDownEvent!!, owner.mPreviousUpEvent!!, it)) {
                owner.mDouble = true
            }
            // obtain copies the event, because the one passed in can be recycled after this call.
            owner.mCurrentDownEvent = MotionEvent.obtain(it)
        } else if (it.action == MotionEvent.ACTION_UP) {
            owner.mPreviousUpEvent = MotionEvent.obtain(it)
            owner.x2 = it.x
            owner.y2 = it.y
            // A move of under 10 pixels on both axes counts as a tap. For example, down at
            // (100,200) and up at (105,208) qualifies, but up at (112,200) does not.
            if (!owner.isTime&& Math.abs(owner.x1 - owner.x2)<10&& Math.abs(owner.y1 - owner.y2)<10&&owner.isSmallPlay&&owner.isSmall){
                owner.isTime=true
                Observable.timer(owner.DOUBLE_TAP_TIMEOUT.toLong(), TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(NordaRenPlaySmallTapAction(this))
            }else if (!owner.isTime&& Math.abs(owner.x1-owner.x2)<10&& Math.abs(owner.y1-owner.y2)<10&&!owner.isSmall){
                owner.isTime=true
                Observable.timer(owner.DOUBLE_TAP_TIMEOUT.toLong(),TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(NordaRenPlayBottomTapAction(this))
            }
            owner.isMove=false
        }
        // Returning false leaves the gesture for other handlers.
        return false
    }
}
