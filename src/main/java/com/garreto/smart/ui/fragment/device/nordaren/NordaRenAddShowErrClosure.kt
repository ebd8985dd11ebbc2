/*
 * Builds an Rx callback that ignores its item and shows a dialog with the given message and a
 * retry button. Pressing retry returns the page to step 1, shows the step-4 button, stops the
 * counter, resets its label to "0s" and tells the binder manager to exit all work. The counter
 * value itself is reset only when a new attempt starts.
 */
package com.garreto.smart.ui.fragment.device.nordaren

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.lorrevio.c2.R
import rx.functions.Action1

class NordaRenAddShowErrClosure(add: NordaRenAdd, mes: String) : Action1<String> {
    val add = add
    val mes = mes
    override fun call(it: String?) {
        add.showSuperDialog("提示", mes, object : View.OnClickListener {
            override fun onClick(p0: View?) {
                add.view!!.findViewById<LinearLayout>(R.id.ll_monitor_add_step1).visibility = View.VISIBLE
                add.view!!.findViewById<LinearLayout>(R.id.ll_monitor_add_step2).visibility = View.GONE
                add.view!!.findViewById<LinearLayout>(R.id.ll_monitor_add_step4).visibility = View.GONE
                add.view!!.findViewById<Button>(R.id.btn_monitor_step4).visibility = View.VISIBLE
                add.subscription?.unsubscribe()
                add.view!!.findViewById<TextView>(R.id.tv_monitor_timer).text = "0s"
                add.nordaRenViewMode?.xmMonitorModel?.getXmBinderManager()?.exitAllWork()
            }
        }, "再试一次")
    }
}
