/*
 * Returns the add screen to step 1 after a network failure: steps 2 and 4 are hidden, the step 4
 * button is shown again, the timer is cancelled and the smart connection is stopped.
 */
package com.garreto.smart.ui.fragment.device.nvcamera

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.ralnoto.sdk.smartlink.SmarkLinkTool
import com.lorrevio.c2.R

/**
 * 添加错误后重新添加
 */
internal class ResetAddOnClickAfterError(private val action:NvCameraAddAddCloseClosure2) : View.OnClickListener {
    override fun onClick(v: View?) {
        action.fragment.view!!.findViewById<LinearLayout>(R.id.ll_monitor_add_step1).visibility = View.VISIBLE
        action.fragment.view!!.findViewById<LinearLayout>(R.id.ll_monitor_add_step2).visibility = View.GONE
        action.fragment.view!!.findViewById<LinearLayout>(R.id.ll_monitor_add_step4).visibility = View.GONE
        action.fragment.view!!.findViewById<Button>(R.id.btn_monitor_step4).visibility = View.VISIBLE
        // Cancelling the interval stops ScanTickFunc from starting new LAN scans, but a scan
        // thread that is already running still finishes.
        action.fragment.subscription?.unsubscribe()
        // Only the label is reset here; fragment.time goes back to 0 when
        // NvCameraAddInitOnClickClosure2 runs again.
        action.fragment.view!!.findViewById<TextView>(R.id.tv_monitor_timer).text="0s"

        // Ends the connection process started by NvCameraAddInitOnClickClosure2.
        SmarkLinkTool.StopSmartConnection()
        return
    }
}
