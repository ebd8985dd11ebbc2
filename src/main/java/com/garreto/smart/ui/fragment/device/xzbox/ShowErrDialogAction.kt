/*
 * Shows the failure message in a dialog whose retry button takes the screen back to step one.
 */
package com.garreto.smart.ui.fragment.device.xzbox

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.lorrevio.c2.R

import rx.functions.Action1

internal class ShowErrDialogAction(
        private val outer: XzBoxGwWifiAdd,
        private val message: String
) : Action1<String> {
    override fun call(s: String?) {
        outer.showSuperDialog("提示", message,
                View.OnClickListener {
                    outer.view!!.findViewById<LinearLayout>(R.id.ll_monitor_add_step1).setVisibility(View.VISIBLE)
                    outer.view!!.findViewById<LinearLayout>(R.id.ll_monitor_add_step2).setVisibility(View.GONE)
                    // Stopping the subscription and resetting both time and the label to 0 gives
                    // the next attempt a fresh 120-tick window.
                    outer.subscription?.unsubscribe()
                    outer.time = 0
                    outer.view!!.findViewById<LinearLayout>(R.id.ll_monitor_add_step4).setVisibility(View.GONE)
                    outer.view!!.findViewById<Button>(R.id.btn_monitor_step4).setVisibility(View.VISIBLE)
                    outer.view!!.findViewById<TextView>(R.id.tv_monitor_timer).setText("0s")
                }, "再试一次")
    }

}
