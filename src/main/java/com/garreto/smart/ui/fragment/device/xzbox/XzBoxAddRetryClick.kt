/*
 * Resets the add flow after an error: step one is shown, steps two and four are hidden, the
 * step-four button is shown again and the timer text returns to 0s.
 */
package com.garreto.smart.ui.fragment.device.xzbox

import android.view.View
import android.widget.TextView

import com.lorrevio.c2.R

class XzBoxAddRetryClick(private val listener: XzBoxAddShowErrClosure) : View.OnClickListener {
    override fun onClick(v: View) {
        val view = listener.xzBoxAdd.view!!
        view.findViewById<View>(R.id.ll_monitor_add_step1).visibility = View.VISIBLE
        view.findViewById<View>(R.id.ll_monitor_add_step2).visibility = View.GONE
        // Cancels the running timer and zeroes the counter that XzBoxAddStartSendInfoClosure
        // compares with 120.
        listener.xzBoxAdd.subscription?.unsubscribe()
        listener.xzBoxAdd.time = 0
        view.findViewById<View>(R.id.ll_monitor_add_step4).visibility = View.GONE
        view.findViewById<View>(R.id.btn_monitor_step4).visibility = View.VISIBLE
        (view.findViewById<View>(R.id.tv_monitor_timer) as TextView).text = "0s"
    }
}
