/*
 * Handles each one-second tick: the Boolean is the scan success flag, the fragment's time field
 * counts seconds, and the timer stops on success or after the limit.
 */
package com.garreto.smart.ui.fragment.device.nvcamera

import android.widget.TextView
import com.lorrevio.c2.R
import rx.functions.Action1

internal class AddTimerAction(val handler: NvCameraAddInitOnClickClosure2) : Action1<Boolean> {
    override fun call(aLong: Boolean?) {
        if (aLong!!) {
            // On success the counter goes back to 0 and the subscription is cancelled, so the
            // increment below makes the label read 1s.
            handler.fragment.time = 0
            handler.fragment.subscription?.unsubscribe()
        }
        handler.fragment.time = handler.fragment.time + 1
        // The counter starts at 0, so the 121st tick is the first one past the limit, about two
        // minutes after the start.
        if (handler.fragment.time > 120) {
            handler.fragment.showErr("添加失败,请稍后再试")
            handler.fragment.subscription?.unsubscribe()
        } else {
            handler.fragment.view!!.findViewById<TextView>(R.id.tv_monitor_timer).text = "${handler.fragment.time}s"
        }

    }
}
