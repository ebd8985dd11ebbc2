/*
 * Runs after the tap delay in full-screen mode and shows or hides the bottom bar, the timeline
 * and, when enabled, the monitor-change icon as one group. The touch listener schedules it. If a
 * second tap set mDouble during the delay, the toggle is skipped and the flag is cleared.
 */
package com.garreto.smart.ui.fragment.device.nordaren

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import com.nordaren.core.view.widget.timeline.XmTimelineView
import com.lorrevio.c2.R

import rx.functions.Action1

/**
 * 全屏模式下点击别的区域bottom消失时执行操作
 */
internal class NordaRenPlayBottomTapAction(private val listener: NordaRenPlayOnTouchListenerClosure):Action1<Long?> {
    override fun call(it: Long?) {
        // The flag is cleared first, whichever branch runs, so the touch listener can schedule the
        // next tap timer.
        listener.owner.isTime=false
        if (!listener.owner.mDouble) {
            // The bottom bar's current state picks the direction, which keeps the three views in
            // step.
            if (listener.owner.view.findViewById<RelativeLayout>(R.id.rl_monitor_bottom).visibility ==View.VISIBLE) {
                listener.owner.view.findViewById<RelativeLayout>(R.id.rl_monitor_bottom).visibility =View.GONE
                listener.owner.view.findViewById<XmTimelineView>(R.id.xtv_time).visibility = View.GONE
                if (listener.owner.is_show_iv_monitor_change) {
                    listener.owner.view.findViewById<ImageView>(R.id.iv_monitor_change).visibility = View.GONE
                }
            } else {
                if (listener.owner.is_show_iv_monitor_change) {
                    listener.owner.view.findViewById<ImageView>(R.id.iv_monitor_change).visibility = View.VISIBLE
                }
                listener.owner.view.findViewById<RelativeLayout>(R.id.rl_monitor_bottom).visibility = View.VISIBLE
                listener.owner.view.findViewById<XmTimelineView>(R.id.xtv_time).visibility = View.VISIBLE
            }
        }else{
            // Clearing the flag suppresses only this one delayed tap.
            listener.owner.mDouble=false
        }
    }
}
