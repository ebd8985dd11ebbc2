/*
 * Shows an error dialog with the given message and a retry button. Pressing retry returns the
 * screen to step 1. It unsubscribes the subscription, sets time to 0, cancels the Bluetooth
 * thread, hides steps 2 and 4, shows the step-4 button and resets the timer text to 0s.
 */
package com.garreto.smart.ui.fragment.device.xzbox

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.lorrevio.c2.R
import rx.functions.Action1

internal class XzGwBoxAddShowErrClosure(private val add: XzGwBoxAdd, private val mes:String) : Action1<String> {
    override fun call(it: String) {

        // The reset runs only when the retry button is pressed, not when the dialog opens.
        add.showSuperDialog("提示", mes, View.OnClickListener {
            add.view!!.findViewById<LinearLayout>(R.id.ll_monitor_add_step1).visibility =
                View.VISIBLE
            add.view!!.findViewById<LinearLayout>(R.id.ll_monitor_add_step2).visibility =
                View.GONE
            add.subscription?.unsubscribe()
            add.time = 0
            add.bluetoothThread?.cancel()
            add.view!!.findViewById<LinearLayout>(R.id.ll_monitor_add_step4).visibility =
                View.GONE
            add.view!!.findViewById<Button>(R.id.btn_monitor_step4).visibility = View.VISIBLE
            add.view!!.findViewById<TextView>(R.id.tv_monitor_timer).text = "0s"
        }, "再试一次")
    }

}
